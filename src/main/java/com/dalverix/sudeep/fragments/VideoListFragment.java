/*
 * Lists the videos of one category, named by the "type" argument, in a RecyclerView, and filters
 * them as the user types in a search field. onCreate loads the category's full list from Remote
 * Config through U. onCreateView binds the views, and onViewCreated attaches the adapter and the
 * search watcher. Each text change replaces the adapter's list with U's filtered result and stores
 * the text in currentQuery. A tapped row opens YoutubeActivity with the row position, that query
 * and the type.
 */
package com.dalverix.sudeep.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalverix.sudeep.R;
import com.dalverix.sudeep.activities.YoutubeActivity;
import com.dalverix.sudeep.models.VideoData;
import com.dalverix.sudeep.utils.U;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {
    RecyclerView recyclerView;
    EditText editText;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    ArrayList<VideoData> videos;
    Adapter adapter;
    String type;
    /**
     * This stays null until the first text change, so a tap before any search sends a null
     * "CURRENT_QUERY" extra.
     */
    String currentQuery;

    public VideoListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The fragment must be created with arguments; getArguments() returns null otherwise, and
        // this line throws.
        type = getArguments().getString("type");
        // The list is loaded once per fragment creation; after that only a search text change
        // replaces what the adapter shows.
        videos = U.getVideoListByType(mFirebaseRemoteConfig,type,getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videolist,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        editText = (EditText) view.findViewById(R.id.search);
        return view;
    }

    private void initViews() {
        // The adapter holds the same list object loaded in onCreate until the first search
        // replaces its field.
        adapter = new Adapter(videos);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter is given the query and type, not the adapter's current list.
                // notifyDataSetChanged is needed because the whole list object is swapped rather
                // than edited item by item.
                adapter.videoData = U.getFilteredList(mFirebaseRemoteConfig,s.toString(),type,getContext());
                adapter.notifyDataSetChanged();
                // Saved after the adapter update so the click listener can pass the query that
                // produced the rows now on screen.
                currentQuery = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The position indexes the adapter's current, possibly filtered, list. For example,
            // after a search the first visible row is position 0 wherever it sits in the full
            // category, so the position means nothing without the query sent alongside it.
            int position = recyclerView.getChildLayoutPosition(view);
            Intent intent = new Intent(getContext(), YoutubeActivity.class);
            intent.putExtra("POSITION",position);
            intent.putExtra("CURRENT_QUERY",currentQuery);
            intent.putExtra("type",type);
            startActivity(intent);
        }
    };

    class Adapter extends RecyclerView.Adapter<ViewHolder>{
        ArrayList<VideoData> videoData;

        public Adapter(ArrayList<VideoData> videoData) {
            this.videoData = videoData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_list,parent,false);
            // One shared listener serves every row. Because views are recycled, the row is
            // identified at click time from the view rather than captured at bind time.
            view.setOnClickListener(onClickListener);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position indexes videoData, which the search watcher may have replaced since the
            // last bind.
            VideoData videoDatum = videoData.get(position);
            holder.setTitle(videoDatum.title);
            holder.setImage(videoDatum.image);
        }

        @Override
        public int getItemCount() {
            return videoData.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.image);
            layout = (LinearLayout) itemView.findViewById(R.id.videoItem);
        }

        public void setImage(String imageUrl) {
            // Glide loads the image asynchronously, and each bind of a recycled holder gives it
            // the URL of that row.
            Glide.with(image.getContext()).load(imageUrl).into(image);
        }

        public void setTitle(String title) {
            this.title.setText(title);
        }

    }
}
