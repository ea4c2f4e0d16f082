/*
 * Stand-in for the app's remote booking web service: the bus part (stations, services, seat
 * layouts, seat holds, tickets), from bus_stations.csv, bus_services.csv and bus_layouts.csv.
 */
package stubs.booking;

import static stubs.booking.BookingService.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.booking.BookingService.Refused;

/**
 * Daily bus services. Seats are held by BlockTickets for 15 minutes under a reference number;
 * ConfirmationSeatBooking turns the hold into a ticket. A held or booked seat cannot be held again.
 */
final class Buses {

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    static final class Station {
        int id;
        String name;
        List<String[]> points = new ArrayList<>();
    }

    static final class Service {
        String key, operatorName, name, number, busType, policy;
        int operator, from, to, departure, duration, fare, layout;
    }

    static final class Layout {
        int id, maxSeats;
        boolean ac;
        int[] rows = new int[2], columns = new int[2];
        String[] types = new String[2];
        Set<String> forWomen;
    }

    static final class Hold {
        String reference, ticket, boarding, dropping, contact, email;
        Service service;
        LocalDate date;
        List<String> seats, names, ages, genders;
        LocalDateTime expires;
    }

    private final Map<Integer, Station> stations = new LinkedHashMap<>();
    private final List<Service> services = new ArrayList<>();
    private final Map<Integer, Layout> layouts = new LinkedHashMap<>();
    private final Map<String, Hold> holds = new LinkedHashMap<>();
    private final Map<String, Hold> tickets = new LinkedHashMap<>();

    Buses() throws IOException {
        for (String[] row : BookingService.rows("bus_stations.csv")) {
            Station station = new Station();
            station.id = Integer.parseInt(row[0]);
            station.name = row[1];
            for (String point : row[2].split("\\|")) {
                station.points.add(point.split(":"));
            }
            stations.put(station.id, station);
        }
        for (String[] row : BookingService.rows("bus_layouts.csv")) {
            Layout layout = new Layout();
            layout.id = Integer.parseInt(row[0]);
            layout.ac = row[1].equals("1");
            layout.maxSeats = Integer.parseInt(row[2]);
            for (int deck = 0; deck < 2; deck++) {
                layout.rows[deck] = Integer.parseInt(row[3 + deck * 3]);
                layout.columns[deck] = Integer.parseInt(row[4 + deck * 3]);
                layout.types[deck] = row[5 + deck * 3];
            }
            layout.forWomen = new HashSet<>(Arrays.asList(row[9].split("\\|")));
            layouts.put(layout.id, layout);
        }
        for (String[] row : BookingService.rows("bus_services.csv")) {
            Service service = new Service();
            service.key = row[0];
            service.operator = Integer.parseInt(row[1]);
            service.operatorName = row[2];
            service.name = row[3];
            service.number = row[4];
            service.busType = row[5];
            service.from = Integer.parseInt(row[6]);
            service.to = Integer.parseInt(row[7]);
            service.departure = LocalTime.parse(row[8]).toSecondOfDay() / 60;
            service.duration = Integer.parseInt(row[9]);
            service.fare = Integer.parseInt(row[10]);
            service.layout = Integer.parseInt(row[11]);
            service.policy = row[12];
            services.add(service);
        }
    }

    /** GetStations: every station a service leaves from. */
    JsonObject stations() {
        JsonArray list = new JsonArray();
        for (Station station : stations.values()) {
            if (services.stream().anyMatch(service -> service.from == station.id)) {
                list.add(obj("Source_ID", String.valueOf(station.id), "Station_Name", station.name));
            }
        }
        return obj("status", "success", "stations", list);
    }

    /** GetDestinations: the stations a service goes to from the source. */
    JsonObject destinations(Map<String, String> form) {
        int from = number(form.get("sourceStationId"), "source station");
        JsonArray list = new JsonArray();
        for (Station station : stations.values()) {
            if (services.stream().anyMatch(service -> service.from == from && service.to == station.id)) {
                list.add(obj("Destination_ID", String.valueOf(station.id), "Station_Name", station.name));
            }
        }
        if (list.size() == 0) {
            throw new Refused("No bus leaves station " + from);
        }
        return obj("status", "success", "stations", list);
    }

    /** GetAvailableServices: the services on the route, with their free seats on the day. */
    JsonObject services(Map<String, String> form) {
        int from = number(form.get("sourceStationId"), "source station");
        int to = number(form.get("destinationStationId"), "destination station");
        LocalDate date = date(form.get("journeyDate"));
        JsonArray list = new JsonArray();
        for (Service service : services) {
            if (service.from != from || service.to != to) {
                continue;
            }
            int free = seats(service).size() - taken(service, date).size();
            LocalDateTime start = date.atStartOfDay().plusMinutes(service.departure);
            LocalDateTime end = start.plusMinutes(service.duration);
            list.add(obj("operatorId", service.operator, "Service_key", service.key, "Service_Name", service.name,
                    "Service_Number", service.number, "Traveler_Agent_Name", service.operatorName,
                    "Bus_Type_Name", service.busType, "Start_time", start.format(CLOCK), "Arr_Time", end.format(CLOCK),
                    "TravelTime", service.duration / 60 + "h " + service.duration % 60 + "m",
                    "Source_ID", from, "Destination_ID", to, "Fare", String.valueOf(service.fare),
                    "available_seats", free, "jdate", date.toString(), "BUS_START_DATE", date.toString(),
                    "layout_id", service.layout, "boarding_info", points(from, start, true),
                    "dropping_info", points(to, end, false), "Cancellationpolicy", service.policy));
        }
        if (list.size() == 0) {
            throw new Refused("No services found in this route");
        }
        return obj("status", "success", "services", list);
    }

    /** Boarding points read "name^time^id", dropping points "id^name^time"; a quarter hour apart. */
    private List<String> points(int stationId, LocalDateTime first, boolean boarding) {
        List<String> points = new ArrayList<>();
        List<String[]> known = stations.get(stationId).points;
        for (int i = 0; i < known.size(); i++) {
            String time = first.plusMinutes(15L * i).format(CLOCK);
            String[] point = known.get(i);
            points.add(boarding ? point[1] + "^" + time + "^" + point[0] : point[0] + "^" + point[1] + "^" + time);
        }
        return points;
    }

    /** GetServiceSeatingLayout: the decks of the service on the day, taken seats marked 0. */
    JsonObject layout(Map<String, String> form) {
        Service service = service(form);
        LocalDate date = date(form.get("journeyDate"));
        if (number(form.get("layoutId"), "layout") != service.layout) {
            throw new Refused("Service " + service.key + " does not run layout " + form.get("layoutId"));
        }
        Layout layout = layouts.get(service.layout);
        Set<String> taken = taken(service, date);
        List<List<String>> decks = List.of(new ArrayList<>(), new ArrayList<>());
        for (String[] seat : seats(service)) {
            seat[4] = taken.contains(seat[0]) ? "0" : "1";
            decks.get(seat[0].startsWith("U") ? 1 : 0).add(String.join(",", seat));
        }
        JsonObject seatLayout = obj("operatorId", String.valueOf(service.operator),
                "SourceStationID", String.valueOf(service.from), "DestinationStationID", String.valueOf(service.to),
                "Route", stations.get(service.from).name + " - " + stations.get(service.to).name,
                "JourneyDate", date.toString(), "ServiceID", service.key, "SeatLayoutID", layout.id,
                "upperTotalRows", String.valueOf(layout.rows[1]), "upperTotalColumns", String.valueOf(layout.columns[1]),
                "lowerTotalRows", String.valueOf(layout.rows[0]), "lowerTotalColumns", String.valueOf(layout.columns[0]),
                "lowerDividerRow", "0", "upperDividerRow", "0", "maxNumberOfSeats", String.valueOf(layout.maxSeats),
                "tentativeSeats", String.valueOf(held(service, date)),
                "seatLayoutUniqueId", service.key + "-" + date + "-" + layout.id, "isAcSeat", layout.ac ? "1" : "0",
                "TotalSeatList", obj("lowerdeck_seat_nos", decks.get(0), "upperdeck_seat_nos", decks.get(1)));
        return obj("status", "success", "seatlayout", seatLayout);
    }

    /** Each seat: number, row, column, type, free (1), gender, fare, type id, service tax. */
    private List<String[]> seats(Service service) {
        Layout layout = layouts.get(service.layout);
        List<String[]> seats = new ArrayList<>();
        for (int deck = 0; deck < 2; deck++) {
            int n = 0;
            for (int row = 1; row <= layout.rows[deck]; row++) {
                for (int column = 1; column <= layout.columns[deck]; column++) {
                    String number = (deck == 0 ? "L" : "U") + (++n);
                    String type = layout.types[deck];
                    seats.add(new String[] {number, String.valueOf(row), String.valueOf(column), type, "1",
                            layout.forWomen.contains(number) ? "F" : "M", String.valueOf(service.fare),
                            type.equals("SL") ? "2" : "1", String.valueOf(Math.round(service.fare * 0.05f))});
                }
            }
        }
        return seats;
    }

    /** Seats booked, or held and not yet expired, on the service that day. */
    private Set<String> taken(Service service, LocalDate date) {
        Set<String> taken = new HashSet<>();
        for (Hold hold : holds.values()) {
            if (hold.service == service && hold.date.equals(date)
                    && (hold.ticket != null || hold.expires.isAfter(LocalDateTime.now()))) {
                taken.addAll(hold.seats);
            }
        }
        return taken;
    }

    private int held(Service service, LocalDate date) {
        int held = 0;
        for (Hold hold : holds.values()) {
            if (hold.service == service && hold.date.equals(date) && hold.ticket == null
                    && hold.expires.isAfter(LocalDateTime.now())) {
                held += hold.seats.size();
            }
        }
        return held;
    }

    /** BlockTickets: holds the seats for the passengers if every seat is free. */
    JsonObject block(Map<String, String> form) {
        Service service = service(form);
        LocalDate date = date(form.get("journeyDate"));
        Hold hold = new Hold();
        hold.service = service;
        hold.date = date;
        hold.seats = list(form.get("seatNumbersList"));
        hold.names = list(form.get("namesList"));
        hold.ages = list(form.get("ageList"));
        hold.genders = list(form.get("gendersList"));
        if (hold.seats.isEmpty() || hold.names.size() != hold.seats.size() || hold.ages.size() != hold.seats.size()) {
            throw new Refused("Give one name and one age for each seat");
        }
        Set<String> people = new HashSet<>();
        for (int i = 0; i < hold.seats.size(); i++) {
            number(hold.ages.get(i), "age");
            if (hold.names.get(i).isEmpty() || !people.add(hold.names.get(i).toLowerCase() + "/" + hold.ages.get(i))) {
                throw new Refused("Passenger details should not be blank or the same");
            }
        }
        Layout layout = layouts.get(service.layout);
        if (hold.seats.size() > layout.maxSeats) {
            throw new Refused("At most " + layout.maxSeats + " seats per booking");
        }
        Set<String> known = new HashSet<>();
        for (String[] seat : seats(service)) {
            known.add(seat[0]);
        }
        Set<String> taken = taken(service, date);
        for (String seat : hold.seats) {
            if (!known.contains(seat) || taken.contains(seat) || hold.seats.indexOf(seat) != hold.seats.lastIndexOf(seat)) {
                throw new Refused("Seat " + seat + " is not available");
            }
        }
        hold.boarding = point(service.from, form.get("boardingPointID"), "boarding");
        hold.dropping = point(service.to, form.get("droppingPointID"), "dropping");
        hold.contact = form.getOrDefault("contactNumber", "");
        hold.email = form.getOrDefault("emailId", "");
        hold.expires = LocalDateTime.now().plusMinutes(15);
        hold.reference = "REF" + (700001 + holds.size());
        holds.put(hold.reference, hold);
        return obj("status", "success", "ReferenceNo", hold.reference);
    }

    /** ConfirmationSeatBooking: turns a live hold into a ticket. */
    JsonObject confirm(Map<String, String> form) {
        Hold hold = holds.get(form.getOrDefault("referenceNo", "").trim());
        if (hold == null || hold.ticket != null || !hold.expires.isAfter(LocalDateTime.now())) {
            throw new Refused("Reference " + form.get("referenceNo") + " is unknown, expired or already confirmed");
        }
        String operator = form.getOrDefault("operatorId", "").trim();
        String date = form.getOrDefault("journeyDate", "").trim();
        if (operator.matches("\\d+") && Integer.parseInt(operator) != hold.service.operator
                || date.matches("\\d{4}-\\d{1,2}-\\d{1,2}") && !date(date).equals(hold.date)) {
            throw new Refused("Reference " + hold.reference + " is for another operator or day");
        }
        hold.ticket = "TKT" + hold.service.operator + (500001 + tickets.size());
        tickets.put(hold.ticket, hold);
        return obj("status", "success", "TicketNo", hold.ticket);
    }

    /** GetTicketDetails: the ticket's passengers, one per seat. */
    JsonObject ticket(Map<String, String> form) {
        Hold hold = tickets.get(form.getOrDefault("ticketNo", "").trim());
        if (hold == null) {
            throw new Refused("Unknown ticket " + form.get("ticketNo"));
        }
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < hold.seats.size(); i++) {
            passengers.add(obj("Passenger_Name", hold.names.get(i), "Age", hold.ages.get(i), "Seat_Num", hold.seats.get(i),
                    "GENDER_TYPE", i < hold.genders.size() ? hold.genders.get(i) : ""));
        }
        return obj("status", "success", "ticketInfo", obj("Ticket_no", hold.ticket, "ticket_det", passengers));
    }

    /** The service named by serviceId, on the operator and route the request gives. */
    private Service service(Map<String, String> form) {
        String key = form.getOrDefault("serviceId", "").trim();
        for (Service service : services) {
            if (service.key.equals(key)) {
                if (number(form.get("operatorId"), "operator") != service.operator
                        || number(form.get("sourceStationId"), "source station") != service.from
                        || number(form.get("destinationStationId"), "destination station") != service.to) {
                    throw new Refused("Service " + key + " is not run by that operator on that route");
                }
                return service;
            }
        }
        throw new Refused("Unknown service " + key);
    }

    private String point(int stationId, String id, String what) {
        for (String[] point : stations.get(stationId).points) {
            if (point[0].equals(id == null ? "" : id.trim())) {
                return point[1];
            }
        }
        throw new Refused("Unknown " + what + " point " + id);
    }

    private static List<String> list(String text) {
        List<String> items = new ArrayList<>();
        if (text != null && !text.isBlank()) {
            for (String item : text.split(",")) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static int number(String text, String what) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new Refused("Bad " + what + ": " + text);
        }
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text.trim(), DateTimeFormatter.ofPattern("uuuu-M-d"));
        } catch (DateTimeParseException e) {
            throw new Refused("Bad journey date " + text + " (yyyy-MM-dd)");
        }
    }
}
