/*
 * Reads the wrapped stream once as UTF-8 text, turning each non-blank line into its comma-split
 * fields. The stream is closed by try-with-resources when reading ends, so a CSVFile can be read
 * only once.
 */
package com.ixlarex.app.traveapp.localdb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a comma separated raw file: one String[] a line, blank lines skipped.
 */
public class CSVFile {

    InputStream inputStream;

    public CSVFile(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public List<String[]> read() {
        List<String[]> resultList = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    // split drops trailing empty strings, so "a,b,," gives two fields, not four,
                    // and a comma inside quotes still splits the field.
                    resultList.add(line.split(","));
                }
            }
        } catch (IOException e) {
            // An IOException, including one raised on close, is rethrown unchecked, so callers
            // never receive a partial list.
            throw new RuntimeException("Error in reading CSV file: " + e);
        }
        return resultList;
    }
}
