/*
 * Backs a location-picker screen: it lists candidate places, and a header row shows the current
 * location and a tag cloud of recently used places kept in the ACache entry "SaveLocation".
 * Choosing either a list row or a tag rewrites that cached list, posts the chosen ChoseLocation on
 * the default EventBus and finishes the hosting Activity. getItemViewType turns a null entry in
 * lists into the header row. onCreateViewHolder then builds a ViewHolder flagged as title or item.
 * onBindViewHolder dispatches on that flag. setCityName must be called before a row click for the
 * posted location to carry a city.
 */
package com.callarix.keji.module.story.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.callarix.keji.R;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.model.SaveLocation;
import com.callarix.keji.utils.ACache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Header and place rows share one ViewHolder class; fields whose ids are missing from the inflated
 * layout are left null and are only used by the matching init method.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    /**
     * A null element stands for the header row; every other element is a real place and must have
     * a non-null poiId for the click handler's comparison.
     */
    public List<ChoseLocation> lists;
    private LayoutInflater mInflater;
    private Activity context;
    /**
     * Attached to the tapped row's ChoseLocation right before it is posted; stays null until
     * setCityName is called.
     */
    private String cityName;
    /**
     * Shown in the header when non-empty; otherwise the header's current-location block is hidden.
     */
    private String hearLocation;

    public LocationAdapter(Activity context, List<ChoseLocation> lists, String hearLocation) {
        this.context = context;
        this.lists = lists;
        this.hearLocation = hearLocation;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // View type 0 is a place row and 1 is the header, matching getItemViewType; any other
        // value returns null.
        switch (viewType) {
            case 0:
                viewHolder = new ViewHolder(mInflater.inflate(R.layout.item_location, parent, false), false);
                break;
            case 1:
                viewHolder = new ViewHolder(mInflater.inflate(R.layout.item_location_title, parent, false), true);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // isTitle is fixed when the holder is created, so it follows the view type chosen for this
        // position.
        if (holder.isTitle) {
            holder.initTitle();
        } else {
            holder.initItem(position);

        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Example: lists = [null, A, B] gives types 1, 0, 0, so position 0 renders the header.
        if (lists.get(position) != null) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView location1;
        private TextView location2;
        private TextView hear_location;
        private LinearLayout hearIsShow;
        private TagContainerLayout usualLocation;
        private TextView no_usual;
        private boolean isTitle;
        private RelativeLayout choseLocation;

        public ViewHolder(View inflate, boolean isTitle) {
            super(inflate);
            this.isTitle = isTitle;
            location1 = inflate.findViewById(R.id.location_name1);
            location2 = inflate.findViewById(R.id.location_name2);
            hear_location = inflate.findViewById(R.id.hear_location_text);
            hearIsShow = inflate.findViewById(R.id.hear_location);
            usualLocation = inflate.findViewById(R.id.usual_location);
            no_usual = inflate.findViewById(R.id.comm_no_usual);
            choseLocation = inflate.findViewById(R.id.chose_location);

        }

        private void initItem(int position) {
            location1.setText(lists.get(position).getPoisname());
            location2.setText(lists.get(position).getPoisaddress());
            choseLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Holds the adapter's monitor for the whole read-modify-write of the cached
                    // list and the post that follows.
                    synchronized (LocationAdapter.this) {
                        try {
                            //保存常用位置
                            SaveLocation location = (SaveLocation) ACache.get(context).getAsObject("SaveLocation");
                            if (location == null) {
                                location = new SaveLocation();
                                location.setLocationList(new ArrayList<ChoseLocation>());
                            }
                            boolean haveSame = false;
                            // A place already in the cache (same poiId) is moved to the front
                            // instead of being added a second time.
                            for (int i = 0; i < location.getLocationList().size(); i++) {
                                if (location.getLocationList().get(i).getPoiId().equals(lists.get(position).getPoiId())) {
                                    ChoseLocation location1 = location.getLocationList().remove(i);
                                    location.getLocationList().add(0, location1);
                                    haveSame = true;
                                }
                            }
                            // The cache is written back in both cases, so moving an existing
                            // entry to the front is stored too.
                            if (!haveSame) {
                                // Capacity trace: new places are appended while the list has up to
                                // 5 entries, so it reaches 6; once it has 6, the last entry is
                                // dropped and the new place goes to the front, keeping 6.
                                if (location.getLocationList().size() > 5) {
                                    location.getLocationList().remove(location.getLocationList().size() - 1);
                                    location.getLocationList().add(0, lists.get(position));
                                } else {
                                    location.getLocationList().add(lists.get(position));
                                }
                            }
                            ACache.get(context).put("SaveLocation", location);
                        } catch (Exception e) {

                        }


                        // Any exception while updating the cache is swallowed, so the selection
                        // below still goes through.
                        lists.get(position).setCityName(cityName);
                        EventBus.getDefault().post(lists.get(position));
                        // Closing the Activity ends the picker; the posted event is how the chosen
                        // place reaches its subscriber.
                        context.finish();
                    }
                }
            });
        }

        public void initTitle() {
            // TextUtils.isEmpty covers both a null and an empty location text.
            if (!TextUtils.isEmpty(hearLocation)) {
                hearIsShow.setVisibility(View.VISIBLE);
                hear_location.setText(hearLocation);
            } else {
                hearIsShow.setVisibility(View.GONE);
            }
            SaveLocation location = (SaveLocation) ACache.get(context).getAsObject("SaveLocation");
            // The tag cloud appears only when the cache holds at least one place; otherwise the
            // "no usual places" text is shown.
            if (location != null && location.getLocationList() != null && location.getLocationList().size() > 0) {
                no_usual.setVisibility(View.GONE);
                usualLocation.setVisibility(View.VISIBLE);
                List<String> tags = new ArrayList<>();
                for (ChoseLocation l : location.getLocationList()) {
                    tags.add(l.getPoisname());
                }

                usualLocation.setTags(tags);
                usualLocation.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text) {
                        // The cache is read again at click time, so it reflects changes made since
                        // this header was bound.
                        SaveLocation location = (SaveLocation) ACache.get(context).getAsObject("SaveLocation");
                        if (location == null) {
                            location = new SaveLocation();
                            location.setLocationList(new ArrayList<ChoseLocation>());
                        }
                        boolean haveSame = false;
                        for (int i = 0; i < location.getLocationList().size(); i++) {
                            // Tags carry only the place name, so entries are matched by name here,
                            // not by poiId.
                            if (location.getLocationList().get(i).getPoisname().equals(text)) {
                                ChoseLocation location1 = location.getLocationList().remove(i);
                                location.getLocationList().add(0, location1);
                                haveSame = true;
                            }
                        }
                        // Both branches write the list back; when no name matched and the list
                        // holds more than 5 entries, its last entry is moved to the front.
                        if (!haveSame) {
                            if (location.getLocationList().size() > 5) {
                                ChoseLocation location2 = location.getLocationList().remove(location.getLocationList().size() - 1);
                                location.getLocationList().add(0, location2);
                            }
                            ACache.get(context).put("SaveLocation", location);
                        } else {
                            ACache.get(context).put("SaveLocation", location);

                        }
                        // Posts the first cached place whose name equals the tag text and then
                        // closes the screen; unlike a row click, no city name is set on it.
                        for (ChoseLocation l : location.getLocationList()) {
                            if (l.getPoisname().equals(text)) {
                                EventBus.getDefault().post(l);
                                context.finish();
                                break;
                            }
                        }

                    }


                    @Override
                    public void onTagCrossClick(int position) {

                    }

                    @Override
                    public void onTagLongClick(int position, String text) {

                    }
                });
            } else {
                no_usual.setVisibility(View.VISIBLE);
                usualLocation.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Call before the user can tap a row so the posted location carries this city.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
