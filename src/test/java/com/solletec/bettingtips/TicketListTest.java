/*
 * Checks the ticket list served by the local backend and the intent that tapping a row starts. It
 * also checks that a failed fetch shows a toast and leaves the list without an adapter.
 */
package com.solletec.bettingtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TicketListTest extends AppHarness {

    @Test
    public void listsTheTicketsAndTappingOneOpensIt() throws Exception {
        MainActivity activity = startApp().get();
        // Tapping row 1 also waits until at least two rows are bound.
        Intent intent = tapTicket(activity, 1);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The backend serves exactly two tickets.
        assertEquals(2, rv.getChildCount());
        assertEquals("Saturday Safe Ticket", text(rv.getChildAt(0), R.id.ticketTitle));
        // Shows the text format that the adapter builds from startTime and endTime.
        assertEquals("Start at:2026-12-12 15:00 - End at :2026-12-12 21:45", text(rv.getChildAt(0), R.id.timeStartEnd));
        assertEquals("Sunday Goals Ticket", text(rv.getChildAt(1), R.id.ticketTitle));
        assertEquals(TicketActivity.class.getName(), intent.getComponent().getClassName());
        // The second ticket's id, 9, travels in the extras under "ticketId".
        assertEquals(9, intent.getExtras().getInt("ticketId"));
    }

    @Test
    public void anEmptyAnswerShowsTheToast() throws Exception {
        HttpAsyncTask.host = UNREACHABLE;
        MainActivity activity = startApp().get();
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Faible Internet Connection please try again...", ShadowToast.getTextOfLatestToast());
        // processFinish returns before setting an adapter, so the adapter stays null.
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
    }
}
