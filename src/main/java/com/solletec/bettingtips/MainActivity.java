/*
 * Shows the ticket list. onCreate starts ads, then starts a background HTTP fetch of the tickets.
 * Its answer comes back through processFinish, which reads a JSON array into Ticket objects and
 * gives them to a RecyclerView adapter. An empty answer, or JSON that can't be read, shows a toast
 * instead and leaves the list with no adapter. onDestroy tears down the ads before the superclass
 * is destroyed.
 */
package com.solletec.bettingtips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements AsyncResponse {

    /**
     * The list is created in onCreate, before the fetch starts, so it exists when processFinish
     * runs. processFinish only adds to it and never clears it.
     */
    private List<Ticket> tickets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdsManager.instance.InitAds(this);
        tickets = new ArrayList<>();
        HttpAsyncTask task=new HttpAsyncTask(this);
        // The delegate must be set before execute, or the answer has no way to reach
        // processFinish.
        task.delegate = this;
        task.execute(HttpAsyncTask.host+"/api/tickets.php");
    }

    @Override
    protected void onDestroy() {
        AdsManager.instance.DestroyAds();
        super.onDestroy();
    }

    @Override
    public void processFinish(String output) {
        try {
            // An empty string is the sign that the fetch failed. The tests that point the host at
            // an unreachable address expect exactly this toast.
            if(output.equals("")){
                Toast.makeText(getApplicationContext(), "Faible Internet Connection please try again...", Toast.LENGTH_LONG).show();
                return;
            }
            JSONArray array=new JSONArray(output);
            for(int i=0;i<array.length();i++){
                // Each element needs an int id and string title, startTime and endTime. A missing
                // key throws JSONException, which is caught below. Tickets added before that point
                // stay in the list, but no adapter is set. Every ticket gets the same
                // R.drawable.ticket picture.
                JSONObject ticket=(JSONObject) array.get(i);
                tickets.add(new Ticket(ticket.getInt("id"),ticket.getString("title"),ticket.getString("startTime"),ticket.getString("endTime"),R.drawable.ticket));
            }
            // The RecyclerView is set up only after every element has been read.
            RecyclerView rv=findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(new RVAdapter(tickets));
        } catch (JSONException e) {
            Log.d("tickets",e.getMessage());
            Toast.makeText(getApplicationContext(), "Faible Internet Connection please try again...", Toast.LENGTH_LONG).show();
        }
    }
}
