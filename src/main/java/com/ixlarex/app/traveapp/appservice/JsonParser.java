/*
 * Sends every request as an HTTP POST, with the body built from the method argument, reads the
 * whole response (error bodies included) and parses it into a JSONObject. makeHttpRequest calls
 * serviceUrl first to pick the target. Network and parse failures are caught and logged, so on
 * failure the caller gets an empty JSONObject back and has to check for missing keys.
 */
package com.ixlarex.app.traveapp.appservice;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The app's one HTTP client: posts a request to the booking web service and parses its answer.
 * With "POST" the pairs go as a url-encoded form; any other method text is itself the request,
 * posted as a JSON body. The system property traveapp.service (e.g. http://127.0.0.1:8080), when
 * set, takes the place of the written URL's scheme, host and port.
 */
public class JsonParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        String json = "";
        try {
            String body;
            String contentType;
            // method only picks the body format; the verb on the wire is POST either way.
            if (method.equals("POST")) {
                StringBuilder form = new StringBuilder();
                for (NameValuePair pair : params) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Each name and value is URL-encoded as UTF-8 and the pairs are joined with
                    // '&', e.g. (from, A B) and (to, C) give from=A+B&to=C. A null value is sent
                    // as the text null.
                    form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
                }
                body = form.toString();
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            } else {
                body = method;
                contentType = "application/json; charset=UTF-8";
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting may take up to 30 seconds and each read may wait up to 60 seconds before
            // an IOException ends the request.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends, so a newline is put back after each line; JSON treats
                // it as whitespace.
                sb.append(line).append('\n');
            }
            reader.close();
            json = sb.toString();
        } catch (IOException e) {
            Log.e("JsonParser", "Error in request " + e.toString());
        }
        try {
            // After an IOException, json is still the empty string, which JSONObject rejects, so a
            // failed request ends in the empty object below.
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JsonParser", "Error parsing data " + e.toString());
            return new JSONObject();
        }
    }

    static String serviceUrl(String url) {
        String service = System.getProperty("traveapp.service");
        if (service == null || service.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return service + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
