/*
 * Stand-in for the app's remote booking web service: flight bookings, tickets and cancellations,
 * kept in memory for as long as the service runs, starting from those of data/bookings.csv.
 */
package stubs.booking;

import static stubs.booking.BookingService.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.booking.BookingService.Refused;
import stubs.booking.Flights.Airline;
import stubs.booking.Flights.Airport;
import stubs.booking.Flights.Leg;

/**
 * A booking holds its passengers, each with one ticket number and one coupon per flight. It is
 * found again by its HermesPNR together with one of its airline PNRs.
 */
final class Bookings {

    /** One passenger on one leg. */
    static final class Coupon {
        Leg leg;
        char travelClass;
        Flights.Fare fare;
        Map<String, String> request;
        boolean cancelled;
    }

    static final class Passenger {
        Map<String, String> fields;
        List<Map<String, String>> segments;
        String ticket, control;
        final List<Coupon> coupons = new ArrayList<>();

        String type() {
            return fields.getOrDefault("PassengerType", "").trim().toUpperCase();
        }
    }

    static final class Booking {
        String market, bookingType, hermes, crs, transaction, issued;
        Map<String, String> form;
        final Map<String, String> airlinePnrs = new LinkedHashMap<>();
        final List<Leg> legs = new ArrayList<>();
        List<Passenger> passengers;
    }

    /** A "key": "value" pair, and an object with no object inside (a booking segment). */
    private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern INNER_OBJECT = Pattern.compile("\\{[^{}]*}");
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";

    private final Flights flights;
    private final Map<String, Booking> bookings = new HashMap<>();
    private final Set<String> issued = new HashSet<>();
    private final Random random = new Random();
    private long ticketSerial = 2000000000L + random.nextInt(900000000);
    private int transactions;

    Bookings(Flights flights) throws IOException {
        this.flights = flights;
        seed();
    }

    /** Loads bookings.csv: bookings held from the start, under the numbers the file gives them. */
    private void seed() throws IOException {
        for (String[] row : BookingService.rows("bookings.csv")) {
            List<Passenger> passengers = new ArrayList<>();
            for (String person : row[6].split("\\|")) {
                String[] name = person.split(":", -1);
                Passenger passenger = new Passenger();
                passenger.fields = Map.of("PassengerType", name[0], "Title", name[1], "FirstName", name[2], "LastName", name[3]);
                passenger.segments = new ArrayList<>();
                for (String flight : row[4].split("\\|")) {
                    passenger.segments.add(Map.of("FlightId", flight, "ClassCode", row[5]));
                }
                passengers.add(passenger);
            }
            Booking booking = create(row[0], new HashMap<>(), passengers);
            booking.hermes = row[1];
            booking.crs = row[2];
            booking.issued = LocalDateTime.now().format(Flights.STAMP);
            booking.transaction = "SEED" + row[1];
            issued.addAll(List.of(row[1], row[2], row[3]));
            for (Leg leg : booking.legs) {
                booking.airlinePnrs.put(leg.flight.airline, row[3]);
            }
            for (int p = 0; p < passengers.size(); p++) {
                passengers.get(p).control = booking.hermes + String.format("%02d", p + 1);
            }
            bookings.put(booking.hermes, booking);
        }
    }

    /**
     * GetBook (domestic). A round trip is one booking, answered as two tickets (onward, return)
     * under one HermesPNR, the one the app keeps for both.
     */
    JsonObject book(Map<String, String> form) {
        List<Passenger> passengers = passengers(form.get("PassengerDetails"));
        int onward = round(form, passengers);
        Booking booking = create("D", form, passengers);
        if (onward >= booking.legs.size()) {
            throw new Refused("The return names no flight");
        }
        keep(booking);
        JsonArray tickets = new JsonArray();
        tickets.add(ticket(booking, 0, onward < 0 ? booking.legs.size() : onward, form.get("Amount")));
        if (onward >= 0) {
            tickets.add(ticket(booking, onward, booking.legs.size(), form.get("r_Amount")));
        }
        return obj("ResponseStatus", "1", "UserTrackId", form.getOrDefault("UserTrackId", ""),
                "BookOutput", obj("FlightTicketDetails", tickets));
    }

    /** GetLCCAirBook (international): one booking and one ticket, a round trip's return included. */
    JsonObject bookLcc(Map<String, String> form) {
        List<Passenger> passengers = passengers(form.get("PassengerDetails"));
        round(form, passengers);
        Booking booking = create("I", form, passengers);
        keep(booking);
        return obj("ResponseStatus", "1", "UserTrackId", form.getOrDefault("UserTrackId", ""),
                "LCCBookOutput", obj("TicketDetails", ticket(booking, 0, booking.legs.size(), form.get("TotalAmount"))));
    }

    /**
     * For a round trip, adds the segments of r_PassengerDetails to the passengers and returns how
     * many distinct flights the onward part has; -1 for one way.
     */
    private static int round(Map<String, String> form, List<Passenger> passengers) {
        if (!"R".equalsIgnoreCase(form.getOrDefault("BookingType", "").trim())) {
            return -1;
        }
        int onward = (int) passengers.get(0).segments.stream().map(segment -> segment.get("FlightId")).distinct().count();
        List<Passenger> back = passengers(form.get("r_PassengerDetails"));
        if (back.size() != passengers.size()) {
            throw new Refused("The return passengers differ from the outbound ones");
        }
        for (int i = 0; i < back.size(); i++) {
            passengers.get(i).segments.addAll(back.get(i).segments);
        }
        return onward;
    }

    /** The passengers the app sends: Base64 of a JSON-like list, read leniently. */
    private static List<Passenger> passengers(String base64) {
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(base64 == null ? "" : base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refused("Passenger details are not Base64");
        }
        List<Passenger> passengers = new ArrayList<>();
        String[] chunks = text.split("(?=\"PassengerType\")");
        for (int i = 1; i < chunks.length; i++) {
            Passenger passenger = new Passenger();
            passenger.segments = new ArrayList<>();
            StringBuilder rest = new StringBuilder();
            Matcher segment = INNER_OBJECT.matcher(chunks[i]);
            int end = 0;
            while (segment.find()) {
                passenger.segments.add(pairs(segment.group()));
                rest.append(chunks[i], end, segment.start());
                end = segment.end();
            }
            rest.append(chunks[i].substring(end));
            passenger.fields = pairs(rest);
            passengers.add(passenger);
        }
        if (passengers.isEmpty()) {
            throw new Refused("No passengers in the booking");
        }
        return passengers;
    }

    private static Map<String, String> pairs(CharSequence text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        Matcher pair = PAIR.matcher(text);
        while (pair.find()) {
            pairs.putIfAbsent(pair.group(1), pair.group(2).trim());
        }
        return pairs;
    }

    private Booking create(String market, Map<String, String> form, List<Passenger> passengers) {
        int adults = 0, children = 0, infants = 0;
        for (Passenger passenger : passengers) {
            switch (passenger.type()) {
                case "ADULT": adults++; break;
                case "CHILD": children++; break;
                case "INFANT": infants++; break;
                default: throw new Refused("Unknown passenger type " + passenger.type());
            }
            if (passenger.fields.getOrDefault("FirstName", "").isEmpty()) {
                throw new Refused("Each passenger needs a first name");
            }
        }
        if (adults < 1 || infants > adults || adults + children > 9) {
            throw new Refused("A booking needs 1 to 9 adults and children, and no more infants than adults");
        }
        for (String currency : new String[] {"CurrencyCode", "r_CurrencyCode"}) {
            if (form.containsKey(currency) && !form.get(currency).equals("INR")) {
                throw new Refused("Payment in an unknown currency: " + currency + " " + form.get(currency));
            }
        }
        Booking booking = new Booking();
        booking.market = market;
        booking.form = form;
        booking.bookingType = form.getOrDefault("BookingType", "O");
        booking.passengers = passengers;
        List<Character> classes = new ArrayList<>();
        for (Map<String, String> segment : passengers.get(0).segments) {
            char travelClass = Flights.classCode(segment.get("ClassCode"));
            Leg leg = flights.leg(segment.get("FlightId"), travelClass);
            if (booking.legs.stream().noneMatch(known -> known.id().equals(leg.id()))) {
                booking.legs.add(leg);
                classes.add(travelClass);
            }
        }
        if (booking.legs.isEmpty()) {
            throw new Refused("The booking names no flight");
        }
        for (Passenger passenger : passengers) {
            passenger.ticket = flights.airlines.get(booking.legs.get(0).flight.airline).prefix + (++ticketSerial);
            for (int l = 0; l < booking.legs.size(); l++) {
                Coupon coupon = new Coupon();
                coupon.leg = booking.legs.get(l);
                coupon.travelClass = classes.get(l);
                coupon.fare = flights.new Fare(coupon.leg, coupon.travelClass, passenger.type());
                coupon.request = new HashMap<>();
                for (Map<String, String> segment : passenger.segments) {
                    if (coupon.leg.id().equals(segment.get("FlightId"))) {
                        coupon.request = segment;
                    }
                }
                passenger.coupons.add(coupon);
            }
        }
        return booking;
    }

    /** Gives a checked booking its numbers and stores it. */
    private void keep(Booking booking) {
        booking.hermes = unique("0123456789", 8);
        booking.crs = unique(LETTERS, 6);
        LocalDateTime now = LocalDateTime.now();
        booking.issued = now.format(Flights.STAMP);
        booking.transaction = now.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", ++transactions);
        for (Leg leg : booking.legs) {
            booking.airlinePnrs.computeIfAbsent(leg.flight.airline, code -> unique(LETTERS + "23456789", 6));
        }
        for (int p = 0; p < booking.passengers.size(); p++) {
            booking.passengers.get(p).control = booking.hermes + String.format("%02d", p + 1);
        }
        bookings.put(booking.hermes, booking);
    }

    private String unique(String alphabet, int length) {
        String code;
        do {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < length; i++) {
                text.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            code = text.toString();
        } while (!issued.add(code));
        return code;
    }

    /** The ticket the app's parsers read, for the legs from..to (exclusive); paid is the amount charged. */
    private JsonObject ticket(Booking booking, int from, int to, String paid) {
        Map<String, String> form = booking.form;
        List<Leg> legs = booking.legs.subList(from, to);
        Leg first = legs.get(0), last = legs.get(legs.size() - 1);
        JsonArray airlines = new JsonArray();
        for (Map.Entry<String, String> pnr : booking.airlinePnrs.entrySet()) {
            Airline airline = flights.airlines.get(pnr.getKey());
            if (legs.stream().noneMatch(leg -> leg.flight.airline.equals(airline.code))) {
                continue;
            }
            airlines.add(obj("AirlineCode", airline.code, "AirlinePNR", pnr.getValue(), "AirlineName", airline.name,
                    "Address1", airline.address1, "Address2", airline.address2, "City", airline.city,
                    "ContactNumber", airline.phone, "FaxNumber", airline.fax, "EMailId", airline.email));
        }
        Airline validating = flights.airlines.get(first.flight.airline);
        int total = 0, adults = 0, children = 0, infants = 0;
        JsonArray passengers = new JsonArray();
        for (Passenger passenger : booking.passengers) {
            adults += passenger.type().equals("ADULT") ? 1 : 0;
            children += passenger.type().equals("CHILD") ? 1 : 0;
            infants += passenger.type().equals("INFANT") ? 1 : 0;
            JsonArray segments = new JsonArray();
            StringBuilder calculation = new StringBuilder();
            int basic = 0;
            for (Coupon coupon : passenger.coupons.subList(from, to)) {
                segments.add(bookedSegment(passenger, coupon));
                calculation.append(coupon.leg.flight.from).append(' ').append(coupon.leg.flight.airline).append(' ')
                        .append(coupon.leg.flight.to).append(' ').append(coupon.fare.basic).append(' ');
                basic += coupon.fare.basic;
                total += coupon.fare.total();
            }
            Map<String, String> fields = passenger.fields;
            boolean passport = fields.containsKey("PassportNumber");
            passengers.add(obj("TicketNumber", passenger.ticket, "TransmissionControlNo", passenger.control,
                    "PassengerType", passenger.type(), "Title", fields.getOrDefault("Title", ""),
                    "FirstName", fields.get("FirstName"), "LastName", fields.getOrDefault("LastName", ""),
                    "Age", fields.getOrDefault("Age", ""),
                    "IdentityProofId", passport ? "PASSPORT" : fields.getOrDefault("IdentityProofId", ""),
                    "IdentityProofNumber", passport ? fields.get("PassportNumber") : fields.getOrDefault("IdentityProofNumber", ""),
                    "PersonOrgId", "",
                    "LadderDetails", obj("EndorsementRestriction", "NON-ENDORSABLE. CANCELLATION FEE INR "
                                    + validating.cancelFee + " PER SECTOR",
                            "IssueInExchangeFor", "", "FareCalculation", calculation + "INR" + basic + " END"),
                    "BookedSegments", segments));
        }
        Airport origin = flights.airports.get(first.flight.from);
        boolean returns = legs.size() > 1 && last.flight.to.equals(first.flight.from);
        return obj("HermesPNR", booking.hermes, "TransactionId", booking.transaction,
                "CustomerDetails", obj("Title", form.getOrDefault("Title", ""), "Name", form.getOrDefault("Name", ""),
                        "Address", form.getOrDefault("Address", ""), "City", form.getOrDefault("City", ""),
                        "CountryId", form.getOrDefault("CountryId", ""), "ContactNumber", form.getOrDefault("ContactNumber", ""),
                        "EmailId", form.getOrDefault("EmailId", ""), "PinCode", form.getOrDefault("PinCode", "")),
                "AirlineDetails", airlines,
                "IATADetails", obj("CRSPNR", booking.crs, "IATAAgentNumber", "14300000",
                        "IATAAgentName1", "Travel Desk Online", "IATAAgentName2", "Mobile Bookings",
                        "TicketNumber", booking.passengers.get(0).ticket),
                "TotalSegments", String.valueOf(legs.size()), "TotalAmount", String.valueOf(total),
                "OtherCharges", "0", "AdultCount", String.valueOf(adults), "ChildCount", String.valueOf(children),
                "InfantCount", String.valueOf(infants), "BookingType", booking.bookingType,
                "TravelType", booking.market.equals("I") ? "International" : "Domestic",
                "IssueDateTime", booking.issued, "BaseOrigin", first.flight.from,
                "BaseDestination", returns ? legs.get(legs.size() / 2 - 1).flight.to : last.flight.to,
                "TourCode", form.getOrDefault("TourCode", ""),
                "PaymentDetails", obj("CurrencyCode", "INR", "Amount", paid != null && paid.trim().matches("\\d+") ? paid.trim() : String.valueOf(total)),
                "TerminalContactDetails", obj("TerminalName", "Terminal " + first.flight.fromTerminal.replace("T", ""),
                        "Address1", origin.name, "Address2", validating.name + " check-in", "City", origin.city,
                        "State", origin.state, "Country", origin.country, "ContactNumber", validating.phone,
                        "EmailId", validating.email),
                "PassengerDetails", passengers,
                "BookingRemarks", "Confirmed: " + booking.passengers.size() + " passenger(s) on "
                        + legs.size() + " flight(s), HermesPNR " + booking.hermes);
    }

    private JsonObject bookedSegment(Passenger passenger, Coupon coupon) {
        Leg leg = coupon.leg;
        Map<String, String> asked = coupon.request;
        return obj("TicketNumber", passenger.ticket, "FlightNumber", leg.flight.number, "AirCraftType", leg.flight.aircraft,
                "Origin", leg.flight.from, "OriginAirport", flights.airports.get(leg.flight.from).name,
                "DepartureDateTime", leg.departure.format(Flights.STAMP), "Destination", leg.flight.to,
                "DestinationAirport", flights.airports.get(leg.flight.to).name,
                "Arrivaldatetime", leg.arrival.format(Flights.STAMP), "AirlineCode", leg.flight.airline,
                "ClassCode", String.valueOf(coupon.travelClass), "ClassCodeDesc", Flights.classDescription(coupon.travelClass),
                "FareBasis", Flights.fareBasis(coupon.travelClass, leg.flight.market),
                "BaggageAllowed", passenger.type().equals("INFANT") ? "0 Kg" : flights.baggage(leg, coupon.travelClass),
                "StopOverAllowed", "N", "FrequentFlyerId", asked.getOrDefault("FrequentFlyerId", ""),
                "FrequentFlyerNumber", asked.getOrDefault("FrequentFlyerNumber", ""),
                "SpecialServiceCode", asked.getOrDefault("SpecialServiceCode", ""),
                "MealCode", asked.getOrDefault("MealCode", ""), "SeatPreferId", asked.getOrDefault("SeatPreferId", ""),
                "BasicCurrencyCode", "INR", "CurrencyCode", "INR", "BasicAmount", coupon.fare.basic,
                "EquivalentFare", coupon.fare.basic, "TaxDetails", coupon.fare.taxDetails(),
                "TotalTaxAmount", coupon.fare.tax(), "TransactionFee", coupon.fare.transactionFee,
                "ServiceCharge", coupon.fare.serviceCharge, "GrossAmount", coupon.fare.total());
    }

    /** The booking with this HermesPNR and one of its airline PNRs, booked on this market (null: any). */
    private Booking find(String hermes, String airlinePnr, String market) {
        Booking booking = bookings.get(hermes == null ? "" : hermes.trim());
        String pnr = airlinePnr == null ? "" : airlinePnr.trim().toUpperCase();
        if (booking == null || !booking.airlinePnrs.containsValue(pnr) || market != null && !market.equals(booking.market)) {
            throw new Refused("No " + (market == null ? "" : market.equals("I") ? "international " : "domestic ")
                    + "booking with HermesPNR " + hermes + " and airline PNR " + airlinePnr);
        }
        return booking;
    }

    /** GetCancellation: FULL cancels every open coupon; any other type lists the open tickets. */
    JsonObject cancel(Map<String, String> form, String market) {
        Booking booking = find(form.get("HermesPNR"), form.get("AirlinePNR"), market);
        List<Coupon> open = new ArrayList<>();
        JsonArray passengers = new JsonArray();
        for (int p = 0; p < booking.passengers.size(); p++) {
            Passenger passenger = booking.passengers.get(p);
            JsonArray tickets = new JsonArray();
            for (int c = 0; c < passenger.coupons.size(); c++) {
                Coupon coupon = passenger.coupons.get(c);
                if (!coupon.cancelled) {
                    open.add(coupon);
                    Leg leg = coupon.leg;
                    tickets.add(obj("TicketNumber", passenger.ticket, "SegmentId", String.valueOf(c + 1),
                            "FlightNumber", leg.flight.number, "Origin", leg.flight.from,
                            "DepartureDateTime", leg.departure.format(Flights.STAMP), "Destination", leg.flight.to,
                            "ArrivalDateTime", leg.arrival.format(Flights.STAMP),
                            "ClassCodeDesc", Flights.classDescription(coupon.travelClass),
                            "BasicAmount", String.valueOf(coupon.fare.basic), "TotalTaxAmount", String.valueOf(coupon.fare.tax()),
                            "GrossAmount", String.valueOf(coupon.fare.total()), "TicketStatus", "Confirmed"));
                }
            }
            if (tickets.size() > 0) {
                passengers.add(obj("PaxNumber", String.valueOf(p + 1), "FirstName", passenger.fields.get("FirstName"),
                        "LastName", passenger.fields.getOrDefault("LastName", ""), "PassengerType", passenger.type(),
                        "CancelTicketDetails", tickets));
            }
        }
        if (open.isEmpty()) {
            throw new Refused("Booking " + booking.hermes + " is already cancelled");
        }
        JsonObject details;
        if ("FULL".equalsIgnoreCase(form.getOrDefault("CancelType", "").trim())) {
            details = obj("FullCancellationRemarks", cancelCoupons(booking, open));
        } else {
            String airline = booking.legs.get(0).flight.airline;
            details = obj("PartialCancelPNRDetails", obj("AirlineCode", airline, "HermesPNR", booking.hermes,
                    "AilinePNR", booking.airlinePnrs.get(airline), "CRSPNR", booking.crs,
                    "CancelPassengerDetails", passengers));
        }
        return obj("ResponseStatus", "1", "CancellationOutput", obj("CancellationDetails", details));
    }

    /** GetPartialCancellation: cancels the tickets named, all or none. */
    JsonObject partialCancel(JsonObject request) {
        JsonObject input = request.getAsJsonObject("PartialCancellationInput");
        if (input == null) {
            throw new Refused("No PartialCancellationInput");
        }
        Booking booking = find(text(input, "HermesPNR"), text(input, "AirlinePNR"), null);
        String crs = text(input, "CRSPNR");
        if (!crs.isEmpty() && !crs.equalsIgnoreCase(booking.crs)) {
            throw new Refused("CRSPNR " + crs + " does not belong to booking " + booking.hermes);
        }
        List<Coupon> chosen = new ArrayList<>();
        JsonArray named = input.getAsJsonArray("PartialCancelPassengerDetails");
        for (JsonElement item : named == null ? new JsonArray() : named) {
            JsonObject asked = item.getAsJsonObject();
            int pax = asked.get("PaxNumber").getAsInt();
            if (pax < 1 || pax > booking.passengers.size()) {
                throw new Refused("Booking " + booking.hermes + " has no passenger " + pax);
            }
            Passenger passenger = booking.passengers.get(pax - 1);
            JsonArray ticketsAsked = asked.getAsJsonArray("PartialCancelTicketDetails");
            for (JsonElement ticketItem : ticketsAsked == null ? new JsonArray() : ticketsAsked) {
                JsonObject ticket = ticketItem.getAsJsonObject();
                int segment = ticket.get("SegmentId").getAsInt();
                if (!passenger.ticket.equals(text(ticket, "TicketNumber")) || segment < 1
                        || segment > passenger.coupons.size()) {
                    throw new Refused("Passenger " + pax + " holds no ticket " + text(ticket, "TicketNumber")
                            + " segment " + segment);
                }
                Coupon coupon = passenger.coupons.get(segment - 1);
                String flight = text(ticket, "FlightNumber"), origin = text(ticket, "Origin");
                if (!flight.isEmpty() && !flight.equals(coupon.leg.flight.number)
                        || !origin.isEmpty() && !origin.equals(coupon.leg.flight.from)) {
                    throw new Refused("Ticket " + passenger.ticket + " segment " + segment + " is another flight");
                }
                if (coupon.cancelled || chosen.contains(coupon)) {
                    throw new Refused("Ticket " + passenger.ticket + " segment " + segment + " is already cancelled");
                }
                chosen.add(coupon);
            }
        }
        if (chosen.isEmpty()) {
            throw new Refused("No ticket named to cancel");
        }
        return obj("ResponseStatus", "1", "PartialCancellationOutput",
                obj("PartialCancellationDetails", obj("PartialCancellationRemarks", cancelCoupons(booking, chosen))));
    }

    /** Cancels the coupons and tells the charges and the refund. */
    private String cancelCoupons(Booking booking, List<Coupon> coupons) {
        int charges = 0, refund = 0;
        for (Passenger passenger : booking.passengers) {
            for (Coupon coupon : passenger.coupons) {
                if (coupons.contains(coupon)) {
                    int fee = passenger.type().equals("INFANT") ? 0
                            : Math.min(coupon.fare.total(), flights.airlines.get(coupon.leg.flight.airline).cancelFee);
                    charges += fee;
                    refund += coupon.fare.total() - fee;
                    coupon.cancelled = true;
                }
            }
        }
        return coupons.size() + " ticket segment(s) of booking " + booking.hermes + " cancelled. Cancellation charges INR "
                + charges + ", refund INR " + refund + " to the original payment.";
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
