/*
 * Backs a city picker list in which a null entry stands for the single header row and every other
 * entry is a selectable city. The header row shows the current location, a fixed set of hot cities
 * and the recently chosen cities. getItemViewType, onCreateViewHolder and the sticky-header
 * callbacks all branch on that null check, so one list drives row type, header id and header
 * label. A Filter swaps mFilteredList between the full list and the matches on city name or
 * pinyin, then redraws. Picking a city from any of the three sources moves it to the front of a
 * recent list cached under the "HotCity" key, posts a ChoseCityEvent on EventBus and finishes the
 * host Activity.
 */
package com.callarix.keji.module.story.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.callarix.keji.R;
import com.callarix.keji.event.ChoseCityEvent;
import com.callarix.keji.model.HotCity;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.model.cityModel;
import com.callarix.keji.utils.ACache;
import com.callarix.keji.utils.LocationUtils;
import com.callarix.keji.widget.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseCityAdapter extends RecyclerView.Adapter<ChoseCityAdapter.ViewHolder> implements Filterable, StickyHeaderAdapter<ChoseCityAdapter.HeaderHolder> {
    private LayoutInflater mInflater;
    private Activity context;
    /**
     * mFilteredList is what the RecyclerView shows. mArrayList keeps the unfiltered list so that
     * an empty query can restore it.
     */
    public List<cityModel.CitylistsBean> mFilteredList;
    private List<cityModel.CitylistsBean> mArrayList;
    private ArrayMap<String, Integer> lettes;

    public ChoseCityAdapter(Activity context, List<cityModel.CitylistsBean> list, ArrayMap<String, Integer> lettes) {
        this.context = context;
        // Both fields start as the same list reference; filtering later replaces only
        // mFilteredList.
        mFilteredList = list;
        mArrayList = list;
        this.mInflater = LayoutInflater.from(context);
        this.lettes = lettes;
    }

    /**
     * View type 0 inflates a city row and type 1 the header layout. The boolean passed to
     * ViewHolder records which one, so onBindViewHolder can branch on the holder alone.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false), false);
            case 1:
                return new ViewHolder(mInflater.inflate(R.layout.item_city_title, parent, false), true);
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header holders rebuild their whole UI on each bind, which also starts a fresh location
        // request every time the header row is bound.
        if (holder.isTitle) {
            holder.initTitleUI();
        } else {
            holder.setItemUI(mFilteredList.get(position).getCity());
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs off the main thread, as Filter requires. An empty query returns the unfiltered
            // list itself; otherwise a new list is built. Name matching is case-sensitive, while
            // pinyin matching upper-cases both sides, so "bei" matches pinyin "Beijing".
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<cityModel.CitylistsBean> result;

                if (charString.isEmpty()) {

                    result = mArrayList;
                } else {

                    ArrayList<cityModel.CitylistsBean> filteredList = new ArrayList<>();


                    for (cityModel.CitylistsBean androidVersion : mArrayList) {

                        // Null header entries are skipped, so the header row disappears while a
                        // non-empty query is active and comes back when the query is cleared.
                        if (androidVersion != null && (androidVersion.getCity().contains(charString) || androidVersion.getPinyin().toUpperCase().contains(charString.toUpperCase()))) {

                            filteredList.add(androidVersion);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            // Runs on the main thread. It replaces the shown list and redraws everything, since
            // filtering can add or remove rows anywhere.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (ArrayList<cityModel.CitylistsBean>) filterResults.values;


                notifyDataSetChanged();
            }
        };
    }

    /**
     * Shared by both row types. findViewById yields null for views absent from the inflated
     * layout, so city rows only use cityName and choseCity, and header rows only use the location
     * and tag views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout choseCity;
        public boolean isTitle;

        private TextView cityName;
        private TextView allCityName;
        private TagContainerLayout UsusalLayout;
        private TagContainerLayout HotLayout;
        private LocationUtils locationUtils;

        public ViewHolder(View view, boolean isTitle) {
            super(view);
            this.isTitle = isTitle;
            locationUtils = new LocationUtils();
            HotLayout = view.findViewById(R.id.hot_location);
            UsusalLayout = view.findViewById(R.id.usual_location);
            textView = view.findViewById(R.id.nowCity);
            allCityName = view.findViewById(R.id.allCityName);
            cityName = view.findViewById(R.id.city_name);
            choseCity = view.findViewById(R.id.choseCity);
        }

        public void setItemUI(final String city) {
            cityName.setText(city);
            choseCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recent list is read from ACache, or created empty when nothing is
                    // cached. If the city is already present it is moved to the front; otherwise
                    // it is inserted at the front.
                    HotCity hotCity = (HotCity) ACache.get(context).getAsObject("HotCity");
                    if (hotCity == null) {
                        hotCity = new HotCity();
                        hotCity.setHotCityList(new ArrayList<String>());
                    }
                    boolean have = false;
                    int i;
                    for (i = 0; i < hotCity.getHotCityList().size(); i++) {
                        if (hotCity.getHotCityList().get(i).equals(city)) {
                            hotCity.getHotCityList().remove(i);
                            hotCity.getHotCityList().add(0, city);
                            have = true;
                        }
                    }
                    if (!have) {
                        // Trimming only when more than five entries are stored keeps the list at
                        // six entries at most. With six stored, the last one is dropped and the
                        // new city brings the count back to six; with five stored, nothing is
                        // dropped and the count becomes six.
                        if (hotCity.getHotCityList().size() > 5) {
                            hotCity.getHotCityList().remove(hotCity.getHotCityList().size() - 1);
                        }
                        hotCity.getHotCityList().add(0, city);
                    }
                    // Saved before the activity finishes, so the usual-city tags reflect the new
                    // order the next time a header row binds.
                    ACache.get(context).put("HotCity", hotCity);

                    ChoseCityEvent event = new ChoseCityEvent();
                    event.setCity(city);
                    EventBus.getDefault().post(event);
                    context.finish();
                }
            });
        }

        /**
         * On success, shows the located city and full address and removes any retry listener. On
         * failure, shows a retry message, hides the address line and lets a tap on the same text
         * call getLocation again, repeating until a request succeeds.
         */
        private void getLocation() {
            locationUtils.getLocation(context, new LocationUtils.OnLocationListener() {
                @Override
                public void getLocation(LocationModel locationModel) {
                    if (locationModel.isSucc()) {
                        textView.setText(locationModel.getaMapLocation().getCity());
                        allCityName.setVisibility(View.VISIBLE);
                        allCityName.setText("当前：" + locationModel.getaMapLocation().getAddress());
                        textView.setOnClickListener(null);
                    } else {
                        textView.setText("定位失败，点击重试");
                        allCityName.setVisibility(View.GONE);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewHolder.this.getLocation();
                            }
                        });
                    }
                }
            });
        }


        /**
         * The hot tags are a fixed list of six. The usual tags come from the cached recent list
         * and are left untouched when nothing has been cached yet.
         */
        public void initTitleUI() {
            getLocation();
            List<String> tag = new ArrayList<>();
            tag.add("惠州");
            tag.add("深圳");
            tag.add("广州");
            tag.add("上海");
            tag.add("北京");
            tag.add("成都");
            HotLayout.setTags(tag);

            HotCity hotCity = (HotCity) ACache.get(context).getAsObject("HotCity");
            if (hotCity != null) {
                UsusalLayout.setTags(hotCity.getHotCityList());
            }

            // Tag clicks repeat the same move-to-front and six-entry cap as setItemUI, using the
            // tag's text as the city.
            UsusalLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    HotCity hotCity = (HotCity) ACache.get(context).getAsObject("HotCity");
                    if (hotCity == null) {
                        hotCity = new HotCity();
                        hotCity.setHotCityList(new ArrayList<String>());
                    }
                    boolean have = false;
                    int i;
                    for (i = 0; i < hotCity.getHotCityList().size(); i++) {
                        if (hotCity.getHotCityList().get(i).equals(text)) {
                            hotCity.getHotCityList().remove(i);
                            hotCity.getHotCityList().add(0, text);
                            have = true;
                        }
                    }
                    if (!have) {
                        if (hotCity.getHotCityList().size() > 5) {
                            hotCity.getHotCityList().remove(hotCity.getHotCityList().size() - 1);
                        }
                        hotCity.getHotCityList().add(0, text);
                    }
                    ACache.get(context).put("HotCity", hotCity);

                    ChoseCityEvent event = new ChoseCityEvent();
                    event.setCity(text);
                    EventBus.getDefault().post(event);
                    context.finish();
                }

                @Override
                public void onTagLongClick(int position, String text) {

                }

                @Override
                public void onTagCrossClick(int position) {

                }
            });

            // Unlike the other two selection paths, this one posts the event as sticky, so
            // EventBus keeps it and also delivers it to subscribers that register after the post.
            HotLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    HotCity hotCity = (HotCity) ACache.get(context).getAsObject("HotCity");
                    if (hotCity == null) {
                        hotCity = new HotCity();
                        hotCity.setHotCityList(new ArrayList<String>());
                    }
                    boolean have = false;
                    int i;
                    for (i = 0; i < hotCity.getHotCityList().size(); i++) {
                        if (hotCity.getHotCityList().get(i).equals(text)) {
                            hotCity.getHotCityList().remove(i);
                            hotCity.getHotCityList().add(0, text);
                            have = true;
                        }
                    }
                    if (!have) {
                        if (hotCity.getHotCityList().size() > 5) {
                            hotCity.getHotCityList().remove(hotCity.getHotCityList().size() - 1);
                        }
                        hotCity.getHotCityList().add(0, text);
                    }
                    ACache.get(context).put("HotCity", hotCity);

                    ChoseCityEvent event = new ChoseCityEvent();
                    event.setCity(text);
                    EventBus.getDefault().postSticky(event);
                    context.finish();
                }

                @Override
                public void onTagLongClick(int position, String text) {

                }

                @Override
                public void onTagCrossClick(int position) {

                }
            });
        }
    }


    /**
     * A null entry marks the header row; every non-null entry is a city row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFilteredList.get(position) != null) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * Rows sharing an id are grouped under one sticky header. The id is the first byte of the
     * initials in the platform default charset, so cities whose initials start with "B" share one
     * group. The header row uses the first byte of the marker string. Empty initials make
     * getBytes()[0] throw ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException.
     * The row then borrows the previous row's id, recursing back until a row has initials or
     * position 0 is reached.
     */
    @Override
    public long getHeaderId(int position) {
        if (mFilteredList.get(position) == null) {
            return "⬆️".getBytes()[0];
        }
        try {
            return mFilteredList.get(position).getInitials().getBytes()[0];
        } catch (IndexOutOfBoundsException e) {
            return position > 0 ? getHeaderId(position - 1) : "⬆️".getBytes()[0];
        }

    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headerHolder, int position) {
        // The header row gets a sticky header that is hidden and collapsed to zero height, so no
        // label sits above it. The cast requires tv_header's parent in item_header to be a
        // LinearLayout.
        if (mFilteredList.get(position) == null) {
            headerHolder.tv_header.setVisibility(View.GONE);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) headerHolder.tv_header.getLayoutParams();
            params.height = 0;
            headerHolder.tv_header.setLayoutParams(params);
        } else {
            // City rows show their initials, upper-cased, as the group label.
            headerHolder.tv_header.setText(String.valueOf(mFilteredList.get(position).getInitials().toUpperCase()));
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
        }
    }
}
