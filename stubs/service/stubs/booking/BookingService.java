/*
 * Stand-in for the app's remote booking web service (flights, buses, tickets, mail and
 * cancellation), which cannot be had here. It serves the app's requests on 127.0.0.1 from its own
 * data files under stubs/service/data and from what was booked before; JsonParser reaches it when
 * the system property traveapp.service holds address().
 */
package stubs.booking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server and its router. Requests are told apart by the last segment of their path (the file
 * name, e.g. air.php) and their "do" query parameter. Form bodies are url-encoded; the partial
 * cancellation posts a JSON body.
 */
public class BookingService {

    /** A request the service refuses; its message goes back in the failure answer. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    private final Flights flights;
    private final Bookings bookings;
    private final Buses buses;
    private final List<Map<String, String>> mails = new ArrayList<>();

    private BookingService() throws IOException {
        flights = new Flights();
        bookings = new Bookings(flights);
        buses = new Buses();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Loads the data files and starts serving on a free port of 127.0.0.1. */
    public static BookingService start() throws IOException {
        BookingService service = new BookingService();
        service.server.start();
        return service;
    }

    /** The address to put in traveapp.service, e.g. http://127.0.0.1:38123. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Each mail the service was asked to send: "endpoint" (the file name) and the form fields. */
    public synchronized List<Map<String, String>> mails() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> mail : mails) {
            copy.add(new LinkedHashMap<>(mail));
        }
        return copy;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = type.contains("json") ? new LinkedHashMap<>() : form(body);
        String operation = query.getOrDefault("do", "");
        int code = 200;
        JsonObject answer;
        synchronized (this) {
            try {
                answer = route(file, operation, form, body);
                if (answer == null) {
                    code = 404;
                    answer = failure(file, form, "Unknown operation " + file + "?do=" + operation);
                }
            } catch (Refused refused) {
                answer = failure(file, form, refused.getMessage());
            } catch (RuntimeException error) {
                code = 400;
                answer = failure(file, form, "Bad request: " + error);
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String file, String operation, Map<String, String> form, String body) {
        switch (file + "?" + operation) {
            case "air.php?GetAvailability":
                return flights.availability(form, false);
            case "airInter.php?GetLCCAirAvailability":
                return flights.availability(form, true);
            case "air.php?GetTax":
                return flights.tax(form, false);
            case "airInter.php?GetLCCAirTax":
                return flights.tax(form, true);
            case "airInter.php?GetFareRule":
                return flights.fareRule(form);
            case "air.php?GetBook":
                return bookings.book(form);
            case "airInter.php?GetLCCAirBook":
                return bookings.bookLcc(form);
            case "air.php?GetCancellation":
                return bookings.cancel(form, "D");
            case "airInter.php?GetCancellation":
                return bookings.cancel(form, "I");
            case "GetPartialCancellation?":
                return bookings.partialCancel(JsonParser.parseString(body).getAsJsonObject());
            case "sendTicket_air.php?":
            case "r_sendTicket_air.php?":
                return mail(file, form, "1", "0");
            case "bus.php?GetStations":
                return buses.stations();
            case "bus.php?GetDestinations":
                return buses.destinations(form);
            case "bus.php?GetAvailableServices":
                return buses.services(form);
            case "bus.php?GetServiceSeatingLayout":
                return buses.layout(form);
            case "bus.php?BlockTickets":
                return buses.block(form);
            case "bus.php?ConfirmationSeatBooking":
                return buses.confirm(form);
            case "bus.php?GetTicketDetails":
                return buses.ticket(form);
            case "sendTicket.php?sendTicket":
                return mail(file, form, "success", "failure");
            default:
                return null;
        }
    }

    /** Records a ticket mail; one without an e-mail address cannot be sent. */
    private JsonObject mail(String file, Map<String, String> form, String sent, String failed) {
        String to = form.getOrDefault("email_id", "").trim();
        if (to.isEmpty() || !to.contains("@")) {
            return obj("status", failed, "message", "No e-mail address to send the ticket to");
        }
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("endpoint", file);
        mail.putAll(form);
        mails.add(mail);
        String message = "Ticket sent to " + to;
        // The bus ticket screen reads its message under an empty key.
        return obj("status", sent, "message", message, "", message);
    }

    /** The failure answer of each family: the bus service's "status", the flights' ResponseStatus. */
    private static JsonObject failure(String file, Map<String, String> form, String message) {
        if (file.equals("bus.php") || file.equals("sendTicket.php")) {
            return obj("status", "failure", "message", message);
        }
        if (file.endsWith("sendTicket_air.php")) {
            return obj("status", "0", "message", message);
        }
        return obj("ResponseStatus", "0", "UserTrackId", form.getOrDefault("UserTrackId", ""),
                "FailureRemarks", message);
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Rows of a data file: comma separated, trimmed; blank lines and # comments skipped. */
    static List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/service/data", name), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split(",", -1);
            for (int i = 0; i < cells.length; i++) {
                cells[i] = cells[i].trim();
            }
            rows.add(cells);
        }
        return rows;
    }

    /** A JSON object from name, value pairs; a null value is JSON null. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], json(pairs[i + 1]));
        }
        return object;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(json(item));
            }
            return array;
        }
        return new JsonPrimitive(value.toString());
    }

    /** A whole number sent as text: blank or "null" is 0; anything else must be a number of at least 0. */
    static int count(String text, String what) {
        if (text == null || text.isBlank() || text.trim().equals("null")) {
            return 0;
        }
        try {
            int value = Integer.parseInt(text.trim());
            if (value >= 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refused("Bad " + what + ": " + text);
    }
}
