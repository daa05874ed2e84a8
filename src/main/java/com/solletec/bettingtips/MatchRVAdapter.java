/*
 * Binds a list of Match objects to match_layout cards showing the league, time, teams, goals and
 * bet, plus a status icon chosen from isWin. Each holder looks up its child views once, and
 * onBindViewHolder fills them for the row's position. The list is held by reference, so rows
 * reflect its contents at bind time and the item count is its current size.
 */
package com.solletec.bettingtips;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MatchRVAdapter extends RecyclerView.Adapter<MatchRVAdapter.MatchViewHolder> {

    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView matchLeague;
        TextView matchTime;
        TextView homeTeam;
        TextView awayTeam;
        TextView homeGoals;
        TextView awayGoals;
        ImageView matchStat;
        TextView bet;
        /**
         * Looks up each child view once, so binding only sets values. Taps on the row do nothing.
         */
        MatchViewHolder(View itemView, final List<Match> matches) {
            super(itemView);
            matchLeague = itemView.findViewById(R.id.matchLeague);
            matchTime=itemView.findViewById(R.id.matchTime);
            homeTeam=itemView.findViewById(R.id.homeTeam);
            awayTeam=itemView.findViewById(R.id.awayTeam);
            homeGoals=itemView.findViewById(R.id.homeGoals);
            awayGoals=itemView.findViewById(R.id.awayGoals);
            matchStat=itemView.findViewById(R.id.matchStat);
            bet=itemView.findViewById(R.id.bet);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    private List<Match> matchs;

    MatchRVAdapter(List<Match> matchs){
        this.matchs = matchs;
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_layout, parent, false);
        return new MatchViewHolder(v,matchs);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        holder.matchLeague.setText(matchs.get(position).getLeague());
        holder.matchTime.setText(matchs.get(position).getTime());
        holder.homeTeam.setText(matchs.get(position).getHomeTeam());
        holder.awayTeam.setText(matchs.get(position).getAwayTeam());
        holder.homeGoals.setText(matchs.get(position).getHomeGoals());
        holder.awayGoals.setText(matchs.get(position).getAwayGoals());
        holder.bet.setText(matchs.get(position).getBet());
        // Maps 1 to the win icon, 0 to wait and -1 to lost. Any other value leaves the icon
        // unchanged, so a recycled holder keeps the previous row's icon.
        if(matchs.get(position).isWin()==1){
            holder.matchStat.setImageResource(R.drawable.win);
        }else if(matchs.get(position).isWin()==0){
            holder.matchStat.setImageResource(R.drawable.wait);
        }else if(matchs.get(position).isWin()==-1){
            holder.matchStat.setImageResource(R.drawable.lost);
        }
    }

    @Override
    public int getItemCount() {
        return matchs.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    }
