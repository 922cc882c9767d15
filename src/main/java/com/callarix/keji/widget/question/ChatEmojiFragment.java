/*
 * Builds a grid of emoji for a chat input, eight per row, and reports the tapped emoji through a
 * CallBack. Each time the view is created, getData reads four JSON asset files through
 * FileUtils.getJson and parses each with Gson into an EmojiModel. It then turns every entry's
 * hexadecimal code into a string that is appended to emojiList in file order. The grid's
 * DragAdapter reads from that same list, and a drag reorders it in place.
 */
package com.callarix.keji.widget.question;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.callarix.keji.model.EmojiModel;
import com.callarix.keji.utils.file.FileUtils;
import com.callarix.keji.chat.weight.dragsort.DragAdapter;
import com.callarix.keji.wllibrary.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChatEmojiFragment extends Fragment{

	private GridView gridView;
	private List<String> emojiList;
	private CallBack mCallBack;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.chat_fragment_emoji, null);
		// getData must run before initView, because the adapter reads emojiList as soon as the
		// grid asks for its count.
		getData();
		initView(view);
		return view;
	}
	private void initView(View view)
	{
		gridView = view.findViewById(R.id.emoji_gridview);
		MyAdapter myAdapter = new MyAdapter();
		gridView.setAdapter(myAdapter);
		gridView.setNumColumns(8);
	}
	private void getData() {
		// A fresh list is built on every onCreateView, so a reorder made by dragging is not kept
		// when the view is recreated.
		emojiList = new ArrayList<>();
		Gson gson = new Gson();
		String EmoticonsJson = FileUtils.getJson(getActivity(),"emoji/emoticons.json");
		String codebeautifyJson = FileUtils.getJson(getActivity(),"emoji/codebeautify.json");
		String DingbatsJson = FileUtils.getJson(getActivity(),"emoji/Dingbats.json");
		String EnclosedcharactersJson = FileUtils.getJson(getActivity(),"emoji/Enclosed_characters.json");
		EmojiModel EmoticonsJsonEmojiModelList = gson.fromJson(EmoticonsJson, EmojiModel.class);
		for (EmojiModel.EmojiListBean emojiListBean : EmoticonsJsonEmojiModelList.getEmojiList()) {
			setEmojiToTextView(emojiListBean.getUnicode());
		}
		EmojiModel codebeautifyJsonEmojiModelList = gson.fromJson(codebeautifyJson, EmojiModel.class);
		for (EmojiModel.EmojiListBean emojiListBean : codebeautifyJsonEmojiModelList.getEmojiList()) {
			setEmojiToTextView(emojiListBean.getUnicode());
		}
		EmojiModel DingbatsJsonEmojiModelList = gson.fromJson(DingbatsJson, EmojiModel.class);
		for (EmojiModel.EmojiListBean emojiListBean : DingbatsJsonEmojiModelList.getEmojiList()) {
			setEmojiToTextView(emojiListBean.getUnicode());
		}
		EmojiModel EnclosedcharactersJsonEmojiModelList = gson.fromJson(EnclosedcharactersJson, EmojiModel.class);
		for (EmojiModel.EmojiListBean emojiListBean : EnclosedcharactersJsonEmojiModelList.getEmojiList()) {
			setEmojiToTextView(emojiListBean.getUnicode());
		}
	}

	/**
	 * Parses the code as base-16 and appends the matching character; a non-hex string throws
	 * NumberFormatException. Example: "263A" gives 9786, one char, while "1F600" gives 128512,
	 * which becomes a two-char surrogate pair.
	 */
	private void setEmojiToTextView(String emojuString){
		int intEmojuString = Integer.valueOf(emojuString, 16);
		String emoji = getEmojiStringByUnicode(intEmojuString);
		emojiList.add(emoji);
	}
	private String getEmojiStringByUnicode(int unicode){
		return new String(Character.toChars(unicode));
	}
	class MyAdapter extends DragAdapter{

		@Override
		public int getCount()
		{
			return emojiList.size();
		}

		@Override
		public String getItem(int position)
		{
			return emojiList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every item reports id 0, so ids do not distinguish items here.
			return 0;
		}

		@Override
		public void onDataModelMove(int fromPosition, int toPosition) {
			String emoji = emojiList.remove(fromPosition);
			emojiList.add(toPosition, emoji);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
			// a row is first inflated.
			ViewHolder viewHolder;
			if(convertView == null)
			{
				convertView = LayoutInflater.from(ChatEmojiFragment.this.getContext()).inflate(R.layout.chat_item_emoji, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder)convertView.getTag();
			}

			viewHolder.button.setText(emojiList.get(position));
			// A new listener is set on each bind so a recycled row reports the emoji now at its
			// position.
			viewHolder.button.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					//回调点击的表情
					mCallBack.setClickEmoji(emojiList.get(position));
				}
			});
			return convertView;
		}


		class ViewHolder
		{
			EmojiconTextView button;
			public ViewHolder(View view)
			{
				button = view.findViewById(R.id.emoji_button);
			}
		}
	}
	public void setCallBack(CallBack callBack){
		mCallBack = callBack;
	}

	public interface CallBack{
		void setClickEmoji(String emoji);
	}
}
