/*
 * Builds a grid of emoji characters, eight per row, from four JSON asset files of hexadecimal code
 * points, and passes the tapped one to ChatRoomActivity.setText. getData runs before initView in
 * onCreateView, so emojiList is filled before the adapter first asks for its count. The adapter
 * extends DragAdapter and reorders the same list in onDataModelMove; because getData builds a new
 * list whenever the view is created, the files' fixed order returns on each rebuild.
 */
package com.callarix.keji.module.chat.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.callarix.keji.R;
import com.callarix.keji.model.EmojiModel;
import com.callarix.keji.utils.file.FileUtils;
import com.callarix.keji.chat.weight.dragsort.DragAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChatEmojiFragment extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a ChatRoomActivity.
        mActivity = (ChatRoomActivity) activity;
    }

    private ChatRoomActivity mActivity;
    private List<String> emojiList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment_emoji, null);
        getData();
        initView(view);
        return view;
    }

    private GridView gridView;

    private void initView(View view) {
        gridView = view.findViewById(R.id.emoji_gridview);
        MyAdapter myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);

        gridView.setNumColumns(8);
    }

    private void getData() {
        // A new list on each call, so recreating the view discards any drag reordering.
        emojiList = new ArrayList<>();
        Gson gson = new Gson();
        String codebeautifyJson = FileUtils.getJson(getActivity(), "emoji/codebeautify.json");
        String emoticonsJson = FileUtils.getJson(getActivity(), "emoji/emoticons.json");
        String dingbatsJson = FileUtils.getJson(getActivity(), "emoji/Dingbats.json");
        String enclosedCharactersJson = FileUtils.getJson(getActivity(), "emoji/Enclosed_characters.json");
        // Emoji are appended in the order emoticons, codebeautify, Dingbats, Enclosed_characters,
        // which differs from the order the files are read; Gson returns null for null input, and
        // the loops would then throw NullPointerException.
        EmojiModel emoticons = gson.fromJson(emoticonsJson, EmojiModel.class);
        EmojiModel codebeautify = gson.fromJson(codebeautifyJson, EmojiModel.class);
        EmojiModel dingbats = gson.fromJson(dingbatsJson, EmojiModel.class);
        EmojiModel enclosedCharacters = gson.fromJson(enclosedCharactersJson, EmojiModel.class);
        for (EmojiModel.EmojiListBean em : emoticons.getEmojiList()
        ) {
            setEmojiToTextView(em.getUnicode());
        }
        for (EmojiModel.EmojiListBean em : codebeautify.getEmojiList()
        ) {
            setEmojiToTextView(em.getUnicode());
        }
        for (EmojiModel.EmojiListBean em : dingbats.getEmojiList()
        ) {
            setEmojiToTextView(em.getUnicode());
        }
        for (EmojiModel.EmojiListBean em : enclosedCharacters.getEmojiList()
        ) {
            setEmojiToTextView(em.getUnicode());
        }
    }

    private void setEmojiToTextView(String unicode) {
        // The code must be plain hexadecimal; e.g. "1F600" becomes 128512, while a string with a
        // prefix such as "U+" throws NumberFormatException.
        Integer hexVal = Integer.valueOf(unicode, 16);
        String emojiString = getEmojiStringByUnicode(hexVal);
        emojiList.add(emojiString);

    }

    private String getEmojiStringByUnicode(int tof) {
        // Code points above 0xFFFF come back as a surrogate pair, so the string can have length 2;
        // an invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(tof));
    }

    class MyAdapter extends DragAdapter {

        @Override
        public int getCount() {

            return emojiList.size();
        }

        @Override
        public String getItem(int position) {

            return emojiList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no convertView is passed in, and its ViewHolder is kept
            // in the view tag for later reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_item_emoji_older, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.button.setText(emojiList.get(position));
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The emoji is looked up by the bound position at click time, so it is
                    // whatever the list holds at that index when tapped.
                    mActivity.setText(emojiList.get(position));
                }
            });

            return convertView;
        }

        @Override
        public void onDataModelMove(int from, int to) {
            // Remove then insert shifts the items in between; e.g. [a, b, c] with from 0 and to 2
            // becomes [b, c] and then [b, c, a]. The to index must not exceed the size after
            // removal, or add throws IndexOutOfBoundsException.
            String mediaType = emojiList.remove(from);
            emojiList.add(to, mediaType);
        }

        class ViewHolder {
            EmojiTextView button;

            ViewHolder(View view) {
                button = view.findViewById(R.id.emoji_button);
            }
        }
    }
}
