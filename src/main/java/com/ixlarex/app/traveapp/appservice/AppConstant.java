/*
 * Holds fixed service addresses and key strings for the booking code. Most URLs are built when the
 * class loads from five base constants: DOMESTIC_FLIGHT, INTERNATIONAL_FLIGHT, BUS,
 * TEST_DOMAIN_PATH and HERMES_API. Each adds a query or path suffix, so editing a base value moves
 * every URL built from it. Some endpoints are written as full literals and do not follow base
 * changes. The final group holds plain key names rather than addresses.
 */
package com.ixlarex.app.traveapp.appservice;

public class AppConstant {

    /**
     * Being static final and constant, this value is inlined at compile time wherever it is read.
     */
    public static final boolean IS_LCC = true;

    /**
     * Constants For PayU Hash Key
     */
    public static final String PAY_U_HASH_KEY = "https://booking-api.example/Mobile_App1/payu_gethash.php";
    /**
     * Service base URLs
     */
    public static final String DOMESTIC_FLIGHT = "https://booking-api.example/Mobile_App1/air.php";
    /**
     * Base for the international one-way, fare rule, tax and booking URLs below, each formed by
     * appending "?do=" plus an operation name.
     */
    public static final String INTERNATIONAL_FLIGHT = "https://booking-api.example/Mobile_App1/airInter.php";
    /**
     * Bus URLs append "?do=" and an operation to this value. For example, GET_BUS_STATION_URL is
     * this address followed by "?do=GetStations".
     */
    public static final String BUS = "https://booking-api.example/Mobile_App1/bus.php";

    /**
     * Constants For Network Call
     */
    public static final String DOMAIN_PATH = "https://booking-api.example/api/";
    /**
     * Used as a directory prefix; concatenations append a file and query such as
     * "air.php?do=GetCancellation", relying on this value's trailing slash.
     */
    public static final String TEST_DOMAIN_PATH = "https://dev-studio.example/works/travelApi/";
    /**
     * Has no trailing slash, so every suffix appended to it starts with "/", as in
     * "/GetFSCAirTax".
     */
    public static final String HERMES_API = "https://api.hermesit.in/INT_Airlines/InternationalAir.svc/JsonService";

    /**
     * Constants For Domestic Flight
     */
    public static final String FLIGHT_AVAILABILITY_URL = AppConstant.DOMESTIC_FLIGHT + "?do=GetAvailability";
    /**
     * A full literal built from no base constant, so changes to the base values leave it as it is.
     */
    public static final String GET_PARTIAL_CANCEL_URL = "https://203.0.113.80/HermesDomAir/DomesticAir.svc/JSONService/GetPartialCancellation";
    public static final String GET_CANCELATION_URL = AppConstant.TEST_DOMAIN_PATH+"air.php?do=GetCancellation";
    public static final String FLIGHT_BOOK_URL = AppConstant.DOMESTIC_FLIGHT + "?do=GetBook";
    public static final String SEND_FLIGHT_TICKET = "https://booking-api.example/Mobile_App1/sendTicket_air.php";
    public static final String SEND_FLIGHT_RETURN = "https://booking-api.example/Mobile_App1/r_sendTicket_air.php";
    public static final String FLIGHT_TAX_URL = AppConstant.DOMESTIC_FLIGHT+"?do=GetTax";

    /**
     * Constants For International Flight
     */
    public static final String I_FLIGHT_AVAILABILITY_URL = AppConstant.TEST_DOMAIN_PATH + "airInter.php?do=GetFSCAirAvailability";
    /**
     * The FSC and LCC forms differ only in operation name. I_FLIGHT_AVAILABILITY_URL sends the
     * same FSC operation to TEST_DOMAIN_PATH instead.
     */
    public static final String I_FLIGHT_AVAILABILITY_URL_FSC = AppConstant.INTERNATIONAL_FLIGHT + "?do=GetFSCAirAvailability";
    public static final String I_FLIGHT_AVAILABILITY_URL_LCC = AppConstant.INTERNATIONAL_FLIGHT + "?do=GetLCCAirAvailability";

    public static final String I_FLIGHT_TAX_URL = AppConstant.TEST_DOMAIN_PATH + "airInter.php?do=GetLCCAirTax";
    /**
     * These tax URLs use the HERMES_API path form, while the ONE_WAY tax variants further down use
     * the INTERNATIONAL_FLIGHT query form.
     */
    public static final String I_FLIGHT_TAX_URL_FSC = AppConstant.HERMES_API + "/GetFSCAirTax";
    public static final String I_FLIGHT_TAX_URL_LCC = AppConstant.HERMES_API + "/GetLCCAirTax";

    public static final String I_GET_CANCELATION_URL = AppConstant.TEST_DOMAIN_PATH + "airInter.php?do=GetCancellation";


    /**
     * Constants For Fare Rule
     */
    public static final String I_FARE_RULES_URL = AppConstant.INTERNATIONAL_FLIGHT + "?do=GetFareRule";
    public static final String I_FLIGHT_TAX_URL_FSC_ONE_WAY = AppConstant.INTERNATIONAL_FLIGHT + "?do=GetFSCAirTax";
    public static final String I_FLIGHT_TAX_URL_LCC_ONE_WAY = AppConstant.INTERNATIONAL_FLIGHT + "?do=GetLCCAirTax";

    /**
     * Booking Internation Round Trip and One Way
     */
    public static final String I_FLIGHT_BOOK_URL_ONE_WAY_FSC = AppConstant.INTERNATIONAL_FLIGHT + "?do=GetFSCAirBook";
    /**
     * Round-trip booking goes to HERMES_API paths, one-way booking to INTERNATIONAL_FLIGHT
     * queries; FSC and LCC each have both.
     */
    public static final String I_ROUND_FLIGHT_BOOK_URL_FSC = AppConstant.HERMES_API + "/GetFSCAirBook";

    public static final String I_FLIGHT_BOOK_URL_ONE_WAY_LCC = AppConstant.INTERNATIONAL_FLIGHT + "?do=GetLCCAirBook";
    public static final String I_ROUND_FLIGHT_BOOK_URL_LCC = AppConstant.HERMES_API + "/GetLCCAirBook";
    /**
     * e-Mail Ticket for One Way and Round Trip
     */

    public static final String I_FLIGHT_MAIL_TICKET = "https://booking-api.example/Mobile_App1/sendTicket_air.php";
    /**
     * Holds the same text as SEND_FLIGHT_RETURN, just as I_FLIGHT_MAIL_TICKET equals
     * SEND_FLIGHT_TICKET, so each pair names one address.
     */
    public static final String I_R_FLIGHT_MAIL_TICKET = "https://booking-api.example/Mobile_App1/r_sendTicket_air.php";


    /**
     * Constants For Bus Booking
     */
    public static final String GET_BUS_STATION_URL = AppConstant.BUS+"?do=GetStations";
    public static final String GET_BUS_DESTINATION_URL = AppConstant.BUS+"?do=GetDestinations";
    public static final String GET_BUS_AVAILABILITY_URL = AppConstant.BUS+"?do=GetAvailableServices";
    public static final String GET_BUS_SEAT_LAYOUT_URL = AppConstant.BUS+"?do=GetServiceSeatingLayout";

    /**
     * Constants For Ticket Detail
     */
    public static final String BUS_TICKET_DETAILS = AppConstant.BUS+"?do=GetTicketDetails";
    public static final String BUS_BOOKING_URL = AppConstant.BUS+"?do=BlockTickets";
    public static final String BUS_CONFIRM_TICKET = AppConstant.BUS+"?do=ConfirmationSeatBooking";
    /**
     * Unlike SEND_BUS_TICKET, which has the same address, this one already includes the
     * "?do=sendTicket" query.
     */
    public static final String BUS_MAIL_TICKET = "https://booking-api.example/Mobile_App1/sendTicket.php?do=sendTicket";

    /**
     * Constants For Booking Ticket
     */
    public static final String SEND_BUS_TICKET = "https://booking-api.example/Mobile_App1/sendTicket.php";


    /**
     * Constants For Display Seat Layout
     */
    public static final String GET_BUS_SEAT_FARE = "seatFare";
    /**
     * From here on the values are key names such as "layoutId", not addresses; the code that
     * writes a value and the code that reads it must use the same constant.
     */
    public static final String GET_BUS_SEAT_LAYOUT_ID = "layoutId";

    //  Constants For Booking Ticket
    public static final String BUS_SOURCE_STATION_ID = "sourceStationId";
    public static final String BUS_DESTINATION_STATION_ID = "destinationStationId";
    public static final String BUS_JOURNEY_DATE = "journeyDate";

    //  Constants For Ticket Detail
    public static final String BUS_SERVICE_ID = "serviceId";
    /**
     * Plain key strings like the groups above; their text, for example "operatorId", is the key
     * itself.
     */
    public static final String BUS_OPERATOR_ID = "operatorId";



}
