/*
 * A RecyclerView adapter that binds MoreAppClass entries to rows inflated from moreapp_xml. Each
 * row shows the app name and an icon that Picasso loads from the icon link. A tap opens the app's
 * original link through ACTION_VIEW. The adapter reads the list its caller passes in, so
 * getItemCount follows the caller's changes once it is notified.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class RelativeAdapter extends RecyclerView.Adapter<RelativeAdapter.Holder>  {
    ArrayList<MoreAppClass> listApp = new ArrayList<>();
    Context context;
    /**
     * The caller's list replaces the field's initial empty list, and it is stored as the same
     * object rather than a copy.
     */
    public RelativeAdapter(ArrayList<MoreAppClass> listApp, Context context) {
        this.listApp = listApp;
        this.context = context;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_xml, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView appImage;
        private final TextView appText;
        private final LinearLayout  linearXml;
        public Holder(View itemView) {
            super(itemView);

            appImage = itemView.findViewById(R.id.appImage);
            appText = itemView.findViewById(R.id.appName);
            linearXml = itemView.findViewById(R.id.linearXml);


        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        final MoreAppClass moreAppClass = listApp.get(position);
        holder.appText.setText(moreAppClass.getName());
        // Calling toString on a null link throws here, during binding.
        final String urlApps = moreAppClass.getOriLink().toString();
        // Picasso loads the icon asynchronously into this row's ImageView.
        Picasso.with(context).load(moreAppClass.getIconLink().toString()).into(holder.appImage);
        // A new listener on every bind captures this position's URL, so a recycled row opens the
        // link of the item it currently shows.
        holder.linearXml.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(urlApps));
                // MoreApps passes the application context, which is not an Activity, and starting
                // an activity from such a context needs FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });



    }

    @Override
    public int getItemCount() {
        return listApp.size();
    }
}
