/*
 * Carries one bus service's seat layout: operator, route, service and station identifiers, the
 * journey date, row, column and divider counts for an upper and a lower deck, and each deck's seat
 * numbers. Every value, counts included, is a String, so callers must parse numbers before using
 * them to size a grid. Accessors only store and return values with no checks across fields, so a
 * deck's seat array length need not match its rows times columns.
 */
package com.ixlarex.app.traveapp.model;

public class BusSeatLayoutModel
{
    private String operatorId;

    /**
     * Fields with a leading capital still have conventional accessors, such as getRoute and
     * setRoute for Route.
     */
    private String Route;

    private String SeatLayoutID;

    /**
     * This flag is kept as text and is not parsed here, so whoever fills it decides its accepted
     * spellings.
     */
    private String isAcSeat;

    /**
     * Row count for the upper deck, as text; after parsing, "2" rows and "10" columns give a grid
     * of 20 cells.
     */
    private String upperTotalRows;

    private String lowerTotalRows;

    private String maxNumberOfSeats;

    private String JourneyDate;

    private String upperTotalColumns;

    private String upperDividerRow;

    private String lowerTotalColumns;

    private String ServiceID;

    /**
     * Tentative seats arrive as one string, and any list format inside it is left to the producer,
     * not parsed here.
     */
    private String tentativeSeats;

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this model's
     * seat list.
     */
    public String[] getUpperdeck_seat_nos() {
        return upperdeck_seat_nos;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later writes to that array show up
     * here.
     */
    public void setUpperdeck_seat_nos(String[] upperdeck_seat_nos) {
        this.upperdeck_seat_nos = upperdeck_seat_nos;
    }

    private String[] upperdeck_seat_nos;

    public String[] getLowerdeck_seat_nos() {
        return lowerdeck_seat_nos;
    }

    public void setLowerdeck_seat_nos(String[] lowerdeck_seat_nos) {
        this.lowerdeck_seat_nos = lowerdeck_seat_nos;
    }

    private String[] lowerdeck_seat_nos;

    private String SourceStationID;

    private String DestinationStationID;

    private String lowerDividerRow;

    private String seatLayoutUniqueId;

    public String getMaxNumberOfSeats() {
        return maxNumberOfSeats;
    }

    public void setMaxNumberOfSeats(String maxNumberOfSeats) {
        this.maxNumberOfSeats = maxNumberOfSeats;
    }

    public String getUpperTotalRows() {
        return upperTotalRows;
    }

    public void setUpperTotalRows(String upperTotalRows) {
        this.upperTotalRows = upperTotalRows;
    }

    public String getOperatorId ()
    {
        return operatorId;
    }

    public void setOperatorId (String OperatorId)
    {
        this.operatorId = OperatorId;
    }

    public String getSeatLayoutID ()
    {
        return SeatLayoutID;
    }

    public void setSeatLayoutID (String SeatLayoutID)
    {
        this.SeatLayoutID = SeatLayoutID;
    }

    public String getSeatLayoutUniqueId ()
    {
        return seatLayoutUniqueId;
    }

    public void setSeatLayoutUniqueId (String seatLayoutUniqueId)
    {
        this.seatLayoutUniqueId = seatLayoutUniqueId;
    }

    public String getLowerTotalRows ()
    {
        return lowerTotalRows;
    }

    public void setLowerTotalRows (String LowerTotalRows)
    {
        this.lowerTotalRows = LowerTotalRows;
    }



    public String getUpperTotalColumns ()
    {
        return upperTotalColumns;
    }

    public void setUpperTotalColumns (String UpperTotalColumns)
    {
        this.upperTotalColumns = UpperTotalColumns;
    }

    public String getSourceStationID ()
    {
        return SourceStationID;
    }

    public void setSourceStationID (String SourceStationID)
    {
        this.SourceStationID = SourceStationID;
    }

    public String getUpperDividerRow ()
    {
        return upperDividerRow;
    }

    public void setUpperDividerRow (String UpperDividerRow)
    {
        this.upperDividerRow = UpperDividerRow;
    }

    public String getDestinationStationID ()
    {
        return DestinationStationID;
    }

    public void setDestinationStationID (String DestinationStationID)
    {
        this.DestinationStationID = DestinationStationID;
    }


    public String getIsAcSeat() {
        return isAcSeat;
    }

    public void setIsAcSeat(String isAcSeat) {
        this.isAcSeat = isAcSeat;
    }

    public String getServiceID() {
        return ServiceID;
    }

    /**
     * The parameter is lowercase while the field is ServiceID, so the assignment needs no this
     * qualifier.
     */
    public void setServiceID(String serviceID) {
        ServiceID = serviceID;
    }

    public String getLowerTotalColumns() {
        return lowerTotalColumns;
    }

    public void setLowerTotalColumns(String lowerTotalColumns) {
        this.lowerTotalColumns = lowerTotalColumns;
    }

    public String getLowerDividerRow() {
        return lowerDividerRow;
    }

    public void setLowerDividerRow(String lowerDividerRow) {
        this.lowerDividerRow = lowerDividerRow;
    }

    public String getJourneyDate() {
        return JourneyDate;
    }

    public void setJourneyDate(String journeyDate) {
        JourneyDate = journeyDate;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public String getTentativeSeats() {
        return tentativeSeats;
    }

    public void setTentativeSeats(String tentativeSeats) {
        this.tentativeSeats = tentativeSeats;
    }
}
