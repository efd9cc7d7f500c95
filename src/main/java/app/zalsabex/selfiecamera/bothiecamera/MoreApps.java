/*
 * Shows a one-column list of apps read from the root of the Firebase Realtime Database. onCreate
 * gives a RelativeAdapter the same listApp object that the activity later fills, then attaches a
 * value listener to the root reference. Each snapshot is mapped to FirebaseSuccess, and the apps
 * of its MoreApps entry are copied into MoreAppClass items. The adapter is then notified of the
 * change. onDestroy detaches the listener that onCreate stored.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.FirebaseSuccess;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class MoreApps extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<MoreAppClass> listApp;
    private RelativeAdapter mAdapter;
    private DatabaseReference mDatabase;
    private ValueEventListener appsListener;
    private FirebaseSuccess firebaseModel;
    /**
     * The database model type with the same simple name as this activity, written fully qualified
     * so it clashes neither with this class nor with the imported Firebase FirebaseDatabase.
     */
    app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase.MoreApps moreApps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        setSupportActionBar(findViewById(R.id.toolbar));
        recyclerView = findViewById(R.id.recycler_view);
        listApp = new ArrayList<>();
        // The adapter keeps this exact list rather than a copy, so filling listApp and calling
        // notifyDataSetChanged refreshes the rows without building a new adapter.
        mAdapter = new RelativeAdapter(listApp,getApplicationContext());
        // A span count of 1 gives a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mAdapter);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // The listener stays attached until onDestroy, so every database change runs onDataChange
        // again. Each run replaces the apps in listApp.
        appsListener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                firebaseModel = dataSnapshot.getValue(FirebaseSuccess.class);
                // An empty root has no MoreApps, which ends in the "Error" toast below.
                moreApps = firebaseModel == null ? null : firebaseModel.getMoreApps();
                try{
                // Clearing first means a repeated callback replaces the rows instead of appending
                // a second copy of every app.
                listApp.clear();
                // A null moreApps or a null apps list throws here, and the catch below turns that
                // into the toast.
                int totalApp = moreApps.getApps().size();
                for(int i = 0; i < totalApp; i++){

                    MoreAppClass moreAppClass = new MoreAppClass();
                    moreAppClass.setName(moreApps.getApps().get(i).getName());
                    moreAppClass.setIconLink(moreApps.getApps().get(i).getIconLink());
                    moreAppClass.setOriLink(moreApps.getApps().get(i).getOriginalLink());
                    listApp.add(moreAppClass);
                }
                mAdapter.notifyDataSetChanged();}
                catch (Exception e){
                    Toast.makeText(MoreApps.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) { }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops callbacks from touching listApp and the adapter after the activity is
        // gone.
        mDatabase.removeEventListener(appsListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
