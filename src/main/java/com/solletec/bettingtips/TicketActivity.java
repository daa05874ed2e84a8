/*
 * Screen for one ticket's matches. onCreate asks AdsManager for an interstitial and a banner, then
 * fetches the matches for the ticket id from the intent. processFinish parses the JSON array into
 * Match objects and attaches a MatchRVAdapter. An empty response or bad JSON shows a toast and
 * leaves the list unset.
 */
package com.solletec.bettingtips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketActivity extends AppCompatActivity implements AsyncResponse {

    private List<Match> matchs;
    private com.google.android.gms.ads.AdView admobAdView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Requests an AdMob-first interstitial before the layout is set, so it does not depend on
        // any view.
        AdsManager.instance.ShowInterstitial(this,"admob");
        setContentView(R.layout.activity_ticket);
        admobAdView = findViewById(R.id.adView);
        LinearLayout banner_container = findViewById(R.id.banner_container);
        // The Facebook banner goes into the container, and the AdMob view is passed as the
        // fallback once all Facebook placements fail.
        AdsManager.instance.ShowFbBanner(this,banner_container,admobAdView);
        matchs = new ArrayList<>();
        HttpAsyncTask task=new HttpAsyncTask(this);
        task.delegate = this;
        // The int ticketId extra set by RVAdapter becomes the idTicket query value.
        task.execute(HttpAsyncTask.host+"/api/tickets.php?idTicket="+getIntent().getExtras().getInt("ticketId"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the previous one.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void processFinish(String output) {
        try {
            Log.d("ticket",output);
            if(output.equals("")){
                Toast.makeText(getApplicationContext(), "Faible Internet Connection please try again...", Toast.LENGTH_LONG).show();
                return;
            }
            // Each element must have the keys id, league, dateM, homeTeam, awayTeam, bet,
            // homeGoals, awayGoals and win. win arrives as a string and is parsed into the 1, 0 or
            // -1 status that picks the icon.
            JSONArray ticket=new JSONArray(output);
            for(int i=0;i<ticket.length();i++){
                JSONObject match=(JSONObject) ticket.get(i);
                matchs.add(new Match(match.getInt("id"),match.getString("league"),match.getString("dateM"),match.getString("homeTeam"),match.getString("awayTeam"),match.getString("bet"),match.getString("homeGoals"),match.getString("awayGoals"),Integer.parseInt(match.getString("win"))));
            }
            // The adapter is attached only after parsing, so an empty array shows an empty list.
            RecyclerView rv=findViewById(R.id.rv);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(new MatchRVAdapter(matchs));
        } catch (JSONException e) {
            Log.d("ticket",e.getMessage());
            Toast.makeText(getApplicationContext(), "Faible Internet Connection please try again...", Toast.LENGTH_LONG).show();
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

}
