package com.callarix.keji.tools;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.callarix.keji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The older chat's static faces: the list of faces, a page of them that types the tapped face into
 * the message box, and the text of a message as it is shown. Faces are the Unicode emoticons
 * (U+1F600 to U+1F64F), so a message carries them as plain characters.
 */
public class ExpressionUtil {

    private static final int FIRST_FACE = 0x1F600;
    private static final int LAST_FACE = 0x1F64F;

    /** The faces in the order the face page shows them. */
    public static List<String> initStaticFaces(Context context) {
        List<String> faces = new ArrayList<>();
        for (int code = FIRST_FACE; code <= LAST_FACE; code++) {
            faces.add(new String(Character.toChars(code)));
        }
        return faces;
    }

    /**
     * Page number {@code page} of the faces, {@code columns} by {@code rows}; a tapped face is
     * typed into {@code editText} where its cursor is.
     */
    public static View viewPagerItem(Context context, int page, List<String> faces, int columns, int rows, final EditText editText) {
        View view = LayoutInflater.from(context).inflate(R.layout.face_gridview, null);
        GridView gridView = view.findViewById(R.id.chart_face_gv);
        int perPage = columns * rows;
        int from = Math.min(page * perPage, faces.size());
        final List<String> pageFaces = new ArrayList<>(faces.subList(from, faces.size()));
        gridView.setNumColumns(columns);
        gridView.setAdapter(new ArrayAdapter<String>(context, R.layout.face_item, R.id.face_text, pageFaces));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Editable text = editText.getText();
                int at = Math.max(editText.getSelectionStart(), 0);
                text.insert(at, pageFaces.get(position));
            }
        });
        return view;
    }

    /** The message text as the row shows it; faces are characters of the text itself. */
    public static SpannableStringBuilder prase(Context context, TextView textView, String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}
