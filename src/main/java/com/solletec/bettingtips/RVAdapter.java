/*
 * Shows Ticket cards with a title, a start and end line, and an image. Tapping a card opens
 * TicketActivity for that ticket. The holder reads the adapter's own list at click time, so the
 * ticket opened matches the row's current position.
 */
package com.solletec.bettingtips;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.TicketViewHolder> {

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView ticketTitle;
        TextView ticketStartEnd;
        ImageView ticketImage;

        /**
         * The click handler resolves the row with getAdapterPosition when tapped, not when bound,
         * so the position stays right after items move.
         */
        TicketViewHolder(final View itemView, final List<Ticket> tickets) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            ticketTitle = itemView.findViewById(R.id.ticketTitle);
            ticketStartEnd = itemView.findViewById(R.id.timeStartEnd);
            ticketImage = itemView.findViewById(R.id.ticket_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println(tickets.get(getAdapterPosition()).getTitle());
                    Intent intent = new Intent(itemView.getContext(), TicketActivity.class);
                    // TicketActivity reads this extra back with getInt under the same key.
                    intent.putExtra("ticketId", tickets.get(getAdapterPosition()).getId());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    private List<Ticket> tickets;

    RVAdapter(List<Ticket> tickets){
        this.tickets = tickets;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_layout, parent, false);
        return new TicketViewHolder(v, tickets);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        holder.ticketTitle.setText(tickets.get(position).getTitle());
        // Produces text such as "Start at:10:00 - End at :12:00" from the two time fields.
        holder.ticketStartEnd.setText("Start at:"+tickets.get(position).getStartTime()+" - End at :"+tickets.get(position).getEndTime());
        // getPhotoId is used directly as a drawable resource id.
        holder.ticketImage.setImageResource(tickets.get(position).getPhotoId());
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
