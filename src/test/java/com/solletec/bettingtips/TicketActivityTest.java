/*
 * Opens TicketActivity the way a tap on a list row does, then checks three things. Its match rows
 * and pictures come from the server. A failed fetch gives a toast and no adapter. The up arrow
 * closes only this screen.
 */
package com.solletec.bettingtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TicketActivityTest extends AppHarness {

    @Test
    public void showsTheTappedTicketsMatchesWithTheirPictures() throws Exception {
        // Row 0 of the list leads to a ticket whose served matches make exactly three rows.
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, tapTicket(startApp().get(), 0)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        runUntil(() -> rv.getChildCount() == 3);
        View row = rv.getChildAt(0);
        // Joins row 0's fields with spaces. The trailing "1" is the bet text.
        assertEquals("Premier League 2026-12-12 15:00 Arsenal 2 Everton 0 1", text(row, R.id.matchLeague) + " " + text(row, R.id.matchTime)
                + " " + text(row, R.id.homeTeam) + " " + text(row, R.id.homeGoals) + " " + text(row, R.id.awayTeam) + " " + text(row, R.id.awayGoals)
                + " " + text(row, R.id.bet));
        // Rows 0 to 2 are expected to show the win, lost and wait pictures in that order. Each is
        // checked by the resource id its drawable was created from.
        int[] pictures = {R.drawable.win, R.drawable.lost, R.drawable.wait};
        for (int i = 0; i < 3; i++) {
            ImageView matchStat = rv.getChildAt(i).findViewById(R.id.matchStat);
            assertEquals(pictures[i], shadowOf(matchStat.getDrawable()).getCreatedFromResId());
        }
        // One banner view is expected in the container.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void anEmptyAnswerShowsTheToastAndNoRows() throws Exception {
        HttpAsyncTask.host = UNREACHABLE;
        // Passes ticketId 7 directly, without the list, while the host is unreachable.
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, new Intent().putExtra("ticketId", 7)).setup().get();
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Faible Internet Connection please try again...", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void theUpArrowFinishesTheScreenBackToTheList() throws Exception {
        MainActivity list = startApp().get();
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, tapTicket(list, 1)).setup().get();
        // android.R.id.home is the toolbar's up arrow. Only the ticket screen should finish.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertFalse(list.isFinishing());
    }
}
