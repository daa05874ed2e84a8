/*
 * Holds one match as the server gives it: league, date, the two teams, the bet, goals kept as
 * strings, and an int win status. Nothing changes after construction, and id has no getter.
 */
package com.solletec.bettingtips;

public class Match {

    private int id;
    private String league;
    private String dateM;
    private String homeTeam;
    private String awayTeam;
    private String bet;
    private String homeGoals;
    private String awayGoals;
    private int win;

    public Match(int id, String league, String dateM, String homeTeam, String awayTeam, String bet, String homeGoals, String awayGoals, int win) {
        this.id = id;
        this.league = league;
        this.dateM = dateM;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.bet = bet;
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
        this.win = win;
    }

    public String getLeague() {
        return league;
    }

    /**
     * The getter is named getTime but returns the dateM string.
     */
    public String getTime() {
        return dateM;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getHomeGoals() {
        return homeGoals;
    }

    public String getAwayGoals() {
        return awayGoals;
    }

    public String getBet() {
        return bet;
    }

    /**
     * Returns the int status exactly as stored, not a boolean. What each value means is up to the
     * caller.
     */
    public int isWin() {
        return win;
    }
}
