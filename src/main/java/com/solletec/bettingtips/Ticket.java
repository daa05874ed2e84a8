/*
 * Holds one ticket from the list fetch: its id, title, start and end time strings, and a drawable
 * resource id for its picture.
 */
package com.solletec.bettingtips;

public class Ticket {

    private int id;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * This is a resource id, not a bitmap. MainActivity passes R.drawable.ticket for every ticket.
     */
    private int photoId;

    public Ticket(int id, String title, String startTime, String endTime, int photoId) {
        this.id = id;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.photoId = photoId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPhotoId() {
        return photoId;
    }
}
