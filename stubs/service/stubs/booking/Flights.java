/*
 * Stand-in for the app's remote booking web service: the flight part (schedules, availability,
 * fares, taxes and fare rules), computed from airports.csv, airlines.csv and flights.csv.
 */
package stubs.booking;

import static stubs.booking.BookingService.count;
import static stubs.booking.BookingService.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.booking.BookingService.Refused;

/**
 * Daily flights between real airports. A search finds the direct flights and the connections
 * (45 minutes to 6 hours between the legs) on the asked date. A FlightId names a flight on a day,
 * e.g. AI865-20250305; class Y is economy and C business.
 */
final class Flights {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter TRAVEL_DATE = DateTimeFormatter.ofPattern("M/d/uuuu");

    static final class Airport {
        String code, city, name, state, country;
        int utcOffset, fee;
    }

    static final class Airline {
        String code, name, prefix, address1, address2, city, phone, fax, email;
        int cancelFee, changeFee, checkIn, cabin;
        final List<String[]> meals = new ArrayList<>();
    }

    static final class Flight {
        String market, airline, number, from, to, aircraft, fromTerminal, toTerminal;
        int departure, duration, economy, business;

        int fare(char travelClass) {
            return travelClass == 'C' ? business : economy;
        }
    }

    /** A flight on one day, with local and UTC times. */
    static final class Leg {
        Flight flight;
        LocalDate date;
        LocalDateTime departure, arrival, departureUtc, arrivalUtc;

        String id() {
            return flight.airline + flight.number + "-" + date.format(DateTimeFormatter.BASIC_ISO_DATE);
        }
    }

    /** The price of one passenger on one leg; taxes and fees follow from the base fare. */
    final class Fare {
        final int basic, fuel, airportFee, gst, transactionFee, serviceCharge;

        Fare(Leg leg, char travelClass, String passengerType) {
            int adult = leg.flight.fare(travelClass);
            boolean infant = passengerType.equals("INFANT");
            basic = infant ? adult / 10 : passengerType.equals("CHILD") ? adult * 3 / 4 : adult;
            fuel = infant ? 0 : basic / 10;
            airportFee = infant ? 0 : airports.get(leg.flight.from).fee;
            gst = Math.round((basic + fuel) * (travelClass == 'C' ? 0.12f : 0.05f));
            transactionFee = infant ? 0 : 50;
            serviceCharge = infant ? 0 : 100;
        }

        int tax() {
            return fuel + airportFee + gst;
        }

        /** Fare and taxes, as the availability shows it. */
        int gross() {
            return basic + tax();
        }

        /** What the passenger pays: fare, taxes and fees. */
        int total() {
            return gross() + transactionFee + serviceCharge;
        }

        JsonArray taxDetails() {
            JsonArray details = new JsonArray();
            details.add(obj("Description", "Fuel Surcharge (YQ)", "Amount", fuel));
            details.add(obj("Description", "Airport Fee", "Amount", airportFee));
            details.add(obj("Description", "GST", "Amount", gst));
            return details;
        }

        /** The break-up the tax call and the ticket show. */
        JsonObject breakUp() {
            return obj("BasicCurrencyCode", "INR", "CurrencyCode", "INR", "BasicAmount", basic,
                    "EquivalentFare", basic, "TaxDetails", taxDetails(), "TotalTaxAmount", tax(),
                    "TransactionFee", transactionFee, "ServiceCharge", serviceCharge, "GrossAmount", total(),
                    "Commission", "0");
        }
    }

    final Map<String, Airport> airports = new HashMap<>();
    final Map<String, Airline> airlines = new HashMap<>();
    private final List<Flight> flights = new ArrayList<>();
    /** Passenger counts (adults, children, infants) of each search, by its UserTrackId. */
    private final Map<String, int[]> searches = new HashMap<>();

    Flights() throws IOException {
        for (String[] row : BookingService.rows("airports.csv")) {
            Airport airport = new Airport();
            airport.code = row[0];
            airport.city = row[1];
            airport.name = row[2];
            airport.state = row[3];
            airport.country = row[4];
            airport.utcOffset = Integer.parseInt(row[5]);
            airport.fee = Integer.parseInt(row[6]);
            airports.put(airport.code, airport);
        }
        for (String[] row : BookingService.rows("airlines.csv")) {
            Airline airline = new Airline();
            airline.code = row[0];
            airline.name = row[1];
            airline.prefix = row[2];
            airline.address1 = row[3];
            airline.address2 = row[4];
            airline.city = row[5];
            airline.phone = row[6];
            airline.fax = row[7];
            airline.email = row[8];
            airline.cancelFee = Integer.parseInt(row[9]);
            airline.changeFee = Integer.parseInt(row[10]);
            airline.checkIn = Integer.parseInt(row[11]);
            airline.cabin = Integer.parseInt(row[12]);
            for (String meal : row[13].split("\\|")) {
                if (!meal.isEmpty()) {
                    airline.meals.add(meal.split(":"));
                }
            }
            airlines.put(airline.code, airline);
        }
        for (String[] row : BookingService.rows("flights.csv")) {
            Flight flight = new Flight();
            flight.market = row[0];
            flight.airline = row[1];
            flight.number = row[2];
            flight.from = row[3];
            flight.to = row[4];
            String[] time = row[5].split(":");
            flight.departure = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
            flight.duration = Integer.parseInt(row[6]);
            flight.aircraft = row[7];
            flight.economy = Integer.parseInt(row[8]);
            flight.business = Integer.parseInt(row[9]);
            flight.fromTerminal = row[10];
            flight.toTerminal = row[11];
            flights.add(flight);
        }
    }

    Leg leg(Flight flight, LocalDate date) {
        Leg leg = new Leg();
        leg.flight = flight;
        leg.date = date;
        leg.departure = date.atStartOfDay().plusMinutes(flight.departure);
        leg.departureUtc = leg.departure.minusMinutes(airports.get(flight.from).utcOffset);
        leg.arrivalUtc = leg.departureUtc.plusMinutes(flight.duration);
        leg.arrival = leg.arrivalUtc.plusMinutes(airports.get(flight.to).utcOffset);
        return leg;
    }

    /** The leg a FlightId names, offering the given class. */
    Leg leg(String flightId, char travelClass) {
        String id = flightId == null ? "" : flightId.trim();
        int dash = id.lastIndexOf('-');
        if (dash > 0) {
            for (Flight flight : flights) {
                if ((flight.airline + flight.number).equals(id.substring(0, dash))) {
                    try {
                        Leg leg = leg(flight, LocalDate.parse(id.substring(dash + 1), DateTimeFormatter.BASIC_ISO_DATE));
                        if (flight.fare(travelClass) <= 0) {
                            throw new Refused("Flight " + id + " has no " + classDescription(travelClass) + " class");
                        }
                        return leg;
                    } catch (DateTimeParseException e) {
                        break;
                    }
                }
            }
        }
        throw new Refused("Unknown flight " + id);
    }

    static char classCode(String code) {
        String text = code == null ? "" : code.trim().toUpperCase();
        if (text.equals("Y") || text.equals("C")) {
            return text.charAt(0);
        }
        throw new Refused("Unknown class code " + code);
    }

    static String classDescription(char travelClass) {
        return travelClass == 'C' ? "Business" : "Economy";
    }

    static String fareBasis(char travelClass, String market) {
        return (travelClass == 'C' ? "CFLEX" : "YSAVER") + (market.equals("I") ? "IT" : "IN");
    }

    String baggage(Leg leg, char travelClass) {
        return (airlines.get(leg.flight.airline).checkIn + (travelClass == 'C' ? 10 : 0)) + " Kg";
    }

    /** The direct flights and the connections from one airport to another on a day. */
    private List<List<Leg>> itineraries(String from, String to, LocalDate date, String market, char travelClass) {
        List<List<Leg>> found = new ArrayList<>();
        for (Flight first : flights) {
            if (!first.market.equals(market) || !first.from.equals(from) || first.fare(travelClass) <= 0) {
                continue;
            }
            Leg leg = leg(first, date);
            if (first.to.equals(to)) {
                found.add(List.of(leg));
                continue;
            }
            for (Flight second : flights) {
                if (!second.market.equals(market) || !second.from.equals(first.to) || !second.to.equals(to)
                        || second.fare(travelClass) <= 0) {
                    continue;
                }
                for (int day = 0; day < 2; day++) {
                    Leg next = leg(second, leg.arrival.toLocalDate().plusDays(day));
                    long wait = Duration.between(leg.arrivalUtc, next.departureUtc).toMinutes();
                    if (wait >= 45 && wait <= 360) {
                        found.add(List.of(leg, next));
                    }
                }
            }
        }
        found.sort(Comparator.comparing((List<Leg> legs) -> legs.get(0).departureUtc).thenComparing(List::size));
        return found;
    }

    /** GetAvailability (domestic) and GetLCCAirAvailability (international), one way or round trip. */
    JsonObject availability(Map<String, String> form, boolean international) {
        String market = international ? "I" : "D";
        int[] passengers = passengers(form);
        String classType = form.getOrDefault("ClassType", "").trim();
        char travelClass;
        if (classType.isEmpty() || classType.equalsIgnoreCase("ECONOMY")) {
            travelClass = 'Y';
        } else if (classType.equalsIgnoreCase("BUSINESS")) {
            travelClass = 'C';
        } else {
            throw new Refused("Unknown class " + classType);
        }
        LocalDate date = travelDate(form.get("TravelDate"));
        String from = airport(form.get("Origin")), to = airport(form.get("Destination"));
        if (international && airports.get(from).country.equals(airports.get(to).country)) {
            throw new Refused(from + " and " + to + " are both in " + airports.get(to).country + ": search domestic flights");
        }
        List<List<Leg>> outbound = itineraries(from, to, date, market, travelClass);
        if (outbound.isEmpty()) {
            throw new Refused("No flights from " + from + " to " + to + " on " + date);
        }
        List<List<Leg>> inbound = null;
        if ("R".equalsIgnoreCase(form.getOrDefault("BookingType", "").trim())) {
            LocalDate returnDate = travelDate(form.get("r_TravelDate"));
            if (returnDate.isBefore(date)) {
                throw new Refused("The return date is before the journey date");
            }
            String returnFrom = airport(form.get("r_Origin")), returnTo = airport(form.get("r_Destination"));
            inbound = itineraries(returnFrom, returnTo, returnDate, market, travelClass);
            if (inbound.isEmpty()) {
                throw new Refused("No flights from " + returnFrom + " to " + returnTo + " on " + returnDate);
            }
        }
        JsonObject output;
        if (!international) {
            JsonObject available = obj("OngoingFlights", options(outbound, travelClass, passengers));
            if (inbound != null) {
                available.add("ReturnFlights", options(inbound, travelClass, passengers));
            }
            output = obj("AvailabilityOutput", obj("AvailableFlights", available));
        } else {
            List<List<Leg>> itineraries = outbound;
            if (inbound != null) {
                // A round trip is one itinerary: out and back both direct, or both connecting.
                itineraries = new ArrayList<>();
                for (List<Leg> out : outbound) {
                    for (List<Leg> back : inbound) {
                        if (out.size() == back.size()
                                && back.get(0).departureUtc.isAfter(out.get(out.size() - 1).arrivalUtc.plusHours(2))) {
                            List<Leg> both = new ArrayList<>(out);
                            both.addAll(back);
                            itineraries.add(both);
                        }
                    }
                }
                if (itineraries.isEmpty()) {
                    throw new Refused("No return flights fit the outbound flights");
                }
            }
            output = obj("LCCAvailabilityOutput", obj("AvailableFlights", options(itineraries, travelClass, passengers)));
        }
        String track = "UT" + (100001 + searches.size());
        searches.put(track, passengers);
        JsonObject answer = obj("ResponseStatus", "1", "UserTrackId", track);
        output.entrySet().forEach(entry -> answer.add(entry.getKey(), entry.getValue()));
        return answer;
    }

    private JsonArray options(List<List<Leg>> itineraries, char travelClass, int[] passengers) {
        JsonArray options = new JsonArray();
        for (List<Leg> legs : itineraries) {
            JsonArray segments = new JsonArray();
            for (Leg leg : legs) {
                segments.add(segment(leg, travelClass, passengers));
            }
            options.add(obj("AvailSegments", segments));
        }
        return options;
    }

    private JsonObject segment(Leg leg, char travelClass, int[] passengers) {
        Flight flight = leg.flight;
        Airline airline = airlines.get(flight.airline);
        Object baggage = flight.market.equals("I")
                ? obj("CheckInBaggage", baggage(leg, travelClass),
                        "HandBaggage", (airline.cabin + (travelClass == 'C' ? 5 : 0)) + " Kg")
                : baggage(leg, travelClass);
        JsonObject fare = obj("ClassCode", String.valueOf(travelClass), "ClassCodeDesc", classDescription(travelClass),
                "BaggageAllowed", baggage,
                "Adult", paxFare(leg, travelClass, "ADULT"),
                "Child", passengers[1] > 0 ? paxFare(leg, travelClass, "CHILD") : null,
                "Infant", passengers[2] > 0 ? paxFare(leg, travelClass, "INFANT") : null);
        JsonArray fares = new JsonArray();
        fares.add(fare);
        return obj("FlightId", leg.id(), "AirlineCode", flight.airline, "FlightNumber", flight.number,
                "AirCraftType", flight.aircraft, "Origin", flight.from, "OriginAirportTerminal", flight.fromTerminal,
                "Destination", flight.to, "DestinationAirportTerminal", flight.toTerminal,
                "DepartureDateTime", leg.departure.format(STAMP), "ArrivalDateTime", leg.arrival.format(STAMP),
                "Duration", flight.duration / 60 + "h " + flight.duration % 60 + "m", "NumberofStops", "0", "Via", "",
                "CurrencyCode", "INR", "Currency_Conversion_Rate", "1", "AvailPaxFareDetails", fares);
    }

    private JsonObject paxFare(Leg leg, char travelClass, String passengerType) {
        Fare fare = new Fare(leg, travelClass, passengerType);
        return obj("FareBasis", fareBasis(travelClass, leg.flight.market),
                "FareType", travelClass == 'C' ? "Flexi Fare" : "Regular Fare", "BasicAmount", fare.basic,
                "YQ", fare.fuel, "TaxDetails", fare.taxDetails(), "TotalTaxAmount", fare.tax(),
                "GrossAmount", fare.gross(), "Commission", "0");
    }

    /** GetTax (domestic, root TaxOutput) and GetLCCAirTax (international, root LCCTaxOutput). */
    JsonObject tax(Map<String, String> form, boolean international) {
        String track = form.getOrDefault("UserTrackId", "");
        int[] passengers = searches.get(track);
        if (passengers == null) {
            throw new Refused("Unknown UserTrackId " + track + ": search again");
        }
        List<Leg> legs = new ArrayList<>();
        List<Character> classes = new ArrayList<>();
        for (String prefix : new String[] {"", "r_"}) {
            String flightId = form.getOrDefault(prefix + "FlightId", "");
            if (prefix.isEmpty() || !flightId.isBlank()) {
                char travelClass = classCode(form.get(prefix + "ClassCode"));
                Leg leg = leg(flightId, travelClass);
                String airline = form.getOrDefault(prefix + "AirlineCode", "").trim();
                if (!airline.isEmpty() && !airline.equals(leg.flight.airline)) {
                    throw new Refused("Flight " + flightId + " is not flown by " + airline);
                }
                legs.add(leg);
                classes.add(travelClass);
            }
        }
        JsonArray segments = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = legs.get(i);
            char travelClass = classes.get(i);
            segments.add(obj("FlightId", leg.id(),
                    "AdultTax", obj("FareBreakUpDetails", new Fare(leg, travelClass, "ADULT").breakUp()),
                    "ChildTax", passengers[1] > 0 ? obj("FareBreakUpDetails", new Fare(leg, travelClass, "CHILD").breakUp()) : null,
                    "InfantTax", passengers[2] > 0 ? obj("FareBreakUpDetails", new Fare(leg, travelClass, "INFANT").breakUp()) : null,
                    "Baggages", null, "Meals", null));
        }
        Airline airline = airlines.get(legs.get(0).flight.airline);
        JsonObject meals = null;
        if (!international && !airline.meals.isEmpty()) {
            meals = obj("AdultMeals", meals(airline), "ChildMeals", passengers[1] > 0 ? meals(airline) : null);
        }
        JsonObject output = obj("BaggageAndMealsFlag", meals == null ? 0 : 1, "TaxResFlightSegments", segments,
                "RequiredFields", obj("AdultReqFields", required(international, false),
                        "ChildReqFields", required(international, true), "InfantReqFields", required(international, true)),
                "Baggages", null, "Meals", meals, "SpecialServices", null);
        return obj("ResponseStatus", "1", "UserTrackId", track, international ? "LCCTaxOutput" : "TaxOutput", output);
    }

    private static JsonArray meals(Airline airline) {
        JsonArray meals = new JsonArray();
        for (String[] meal : airline.meals) {
            meals.add(obj("MealCode", meal[0], "MealDescription", meal[1], "MealAmount", meal[2]));
        }
        return meals;
    }

    private static JsonObject required(boolean international, boolean young) {
        return obj("Age", young, "IdProof", false, "PassportNumber", international, "Gender", true,
                "DateOfBirth", young, "PassportExpiryDate", international, "PassportIssuingCountry", international,
                "Nationality", international);
    }

    /** GetFareRule: the airline's rules for the flight and class, within a search of this run. */
    JsonObject fareRule(Map<String, String> form) {
        if (!searches.containsKey(form.getOrDefault("UserTrackId", ""))) {
            throw new Refused("Unknown UserTrackId " + form.get("UserTrackId") + ": search again");
        }
        char travelClass = classCode(form.get("ClassCode"));
        Leg leg = leg(form.get("FlightId"), travelClass);
        Airline airline = airlines.get(leg.flight.airline);
        String rules = String.format("%s %s%s %s-%s, %s class, fare basis %s.%n"
                        + "Cancellation: INR %d per passenger per sector, infants free; the rest of the fare and taxes is refunded.%n"
                        + "Date change: INR %d per passenger per sector plus any fare difference.%n"
                        + "Baggage: %s checked in and %d Kg in the cabin.%n"
                        + "Children pay 75%% and infants 10%% of the adult fare.",
                airline.name, airline.code, leg.flight.number, leg.flight.from, leg.flight.to,
                classDescription(travelClass), fareBasis(travelClass, leg.flight.market),
                airline.cancelFee, airline.changeFee, baggage(leg, travelClass), airline.cabin);
        return obj("ResponseStatus", "1", "UserTrackId", form.getOrDefault("UserTrackId", ""),
                "FareRuleOutput", obj("FareRules", rules));
    }

    private static int[] passengers(Map<String, String> form) {
        int adults = count(form.get("AdultCount"), "AdultCount");
        int children = count(form.get("ChildCount"), "ChildCount");
        int infants = count(form.get("InfantCount"), "InfantCount");
        if (adults < 1) {
            throw new Refused("At least one adult must travel");
        }
        if (infants > adults) {
            throw new Refused("Each infant must travel on an adult's lap");
        }
        if (adults + children > 9) {
            throw new Refused("At most 9 seats can be booked at once");
        }
        return new int[] {adults, children, infants};
    }

    private String airport(String code) {
        String text = code == null ? "" : code.trim().toUpperCase();
        if (!airports.containsKey(text)) {
            throw new Refused("Unknown airport " + code);
        }
        return text;
    }

    private static LocalDate travelDate(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text.trim(), TRAVEL_DATE);
        } catch (DateTimeParseException e) {
            throw new Refused("Bad travel date " + text + " (MM/dd/yyyy)");
        }
    }
}
