/*
 * An EditText whose styles are spans, with undo, redo and HTML output. Every edit reaches changed
 * through the TextWatcher, which cuts off redo steps, stores a copy of the text with its style
 * spans and sends the HTML to the listener. undo and redo move historyIndex and restore that copy.
 * Formatting adds spans over the selection, alignment covers whole paragraphs, and inserts put in
 * an object character or a link.
 */
package com.renvivex.mengmeng.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import cn.sharesdk.demo.tpl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑框。格式作用于选中的文字（没有选中时作用于接着输入的文字），
 * 每次改动后把内容的 HTML 交给 OnTextChangeListener；图片写成 img，视频写成链接。
 */
public class RichEditor extends EditText {

	public interface OnTextChangeListener {
		void onTextChange(String text);
	}

	// HTML font 的 1 到 7 号字对应的像素（dp）
	private static final int[] FONT_SIZES = { 10, 13, 16, 18, 24, 32, 48 };

	private OnTextChangeListener listener;
	private final List<Spanned> history = new ArrayList<Spanned>();
	private int historyIndex = -1;
	private boolean restoring;

	public RichEditor(Context context) {
		this(context, null);
	}

	public RichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.TOP | Gravity.LEFT);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changed();
			}
		});
		// Records the initial text as history entry 0; undo stops there and later edits never
		// remove it.
		changed();
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		this.listener = listener;
	}

	public String getHtml() {
		return Html.toHtml(getText());
	}

	/** 记下这一步（供撤销）并报告 HTML */
	private void changed() {
		if (restoring)
			return;
		// A new edit after undo drops the redo steps: with states A, B, C and index 1, an edit
		// leaves A, B and the new state at index 2.
		while (history.size() > historyIndex + 1)
			history.remove(history.size() - 1);
		Editable text = getText();
		SpannableStringBuilder copy = new SpannableStringBuilder(text.toString());
		for (Object span : text.getSpans(0, text.length(), Object.class)) {
			int flags = text.getSpanFlags(span);
			// Composing spans from the keyboard are left out, so an unfinished word's marking is
			// not saved into history.
			if ((span instanceof CharacterStyle || span instanceof ParagraphStyle) && (flags & Spanned.SPAN_COMPOSING) == 0)
				copy.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), flags);
		}
		history.add(copy);
		historyIndex = history.size() - 1;
		if (listener != null)
			listener.onTextChange(getHtml());
	}

	private void restore(int index) {
		historyIndex = index;
		// setText fires afterTextChanged; the flag makes changed return early so a restore is not
		// recorded as a new step.
		restoring = true;
		setText(history.get(index));
		restoring = false;
		setSelection(length());
		if (listener != null)
			listener.onTextChange(getHtml());
	}

	public void undo() {
		if (historyIndex > 0)
			restore(historyIndex - 1);
	}

	public void redo() {
		if (historyIndex < history.size() - 1)
			restore(historyIndex + 1);
	}

	public void setEditorHeight(int px) {
		// The argument is in dp: 200 at density 2 gives a 400-pixel minimum height.
		setMinHeight((int) (px * getResources().getDisplayMetrics().density));
	}

	private void format(Object span) {
		int start = getSelectionStart(), end = getSelectionEnd();
		// With no selection the zero-length span is inclusive at both ends, so text typed at the
		// cursor takes the style; with a selection, text typed right after its end also takes it.
		getText().setSpan(span, start, end, start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		changed();
	}

	public void setBold() {
		format(new StyleSpan(android.graphics.Typeface.BOLD));
	}

	public void setItalic() {
		format(new StyleSpan(android.graphics.Typeface.ITALIC));
	}

	public void setStrikeThrough() {
		format(new StrikethroughSpan());
	}

	public void setUnderline() {
		format(new UnderlineSpan());
	}

	/** 选中文字的颜色 */
	@Override
	public void setTextColor(int color) {
		format(new ForegroundColorSpan(color));
	}

	public void setTextBackgroundColor(int color) {
		format(new BackgroundColorSpan(color));
	}

	/** size：HTML font 的 1 到 7 号 */
	public void setFontSize(int size) {
		// Size 3 maps to 16 dp; a size outside 1 to 7 throws ArrayIndexOutOfBoundsException.
		format(new AbsoluteSizeSpan(FONT_SIZES[size - 1], true));
	}

	/** 光标所在段落的对齐 */
	private void align(Layout.Alignment alignment) {
		Editable text = getText();
		// The paragraph runs from after the last newline before the selection to the next newline
		// at or after it: in "ab\ncd\nef" with the cursor at 4, start is 3 and end is 5; at
		// position 0 start is 0.
		int start = text.toString().lastIndexOf('\n', getSelectionStart() - 1) + 1;
		int end = text.toString().indexOf('\n', getSelectionEnd());
		if (end < 0)
			end = text.length();
		for (AlignmentSpan old : text.getSpans(start, end, AlignmentSpan.class))
			text.removeSpan(old);
		text.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		changed();
	}

	public void setAlignLeft() {
		align(Layout.Alignment.ALIGN_NORMAL);
	}

	public void setAlignCenter() {
		align(Layout.Alignment.ALIGN_CENTER);
	}

	public void setAlignRight() {
		align(Layout.Alignment.ALIGN_OPPOSITE);
	}

	/** 在光标处插入带 span 的一段文字 */
	private void insert(String text, Object span) {
		SpannableStringBuilder piece = new SpannableStringBuilder(text);
		piece.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Replacing the text fires the TextWatcher, so each insert is recorded as one history
		// step.
		getText().replace(getSelectionStart(), getSelectionEnd(), piece);
	}

	/** 图片文件（或 file:///android_res/ 资源）读成 Drawable，读不出时用灰块占位 */
	private Drawable image(String url) {
		Drawable d;
		Uri uri = Uri.parse(url);
		if (url.startsWith("file:///android_res/")) {
			List<String> seg = uri.getPathSegments();
			String name = seg.get(2).replaceFirst("\\..*$", "");
			int id = getResources().getIdentifier(name, seg.get(1), getContext().getPackageName());
			d = id != 0 ? getResources().getDrawable(id) : null;
		} else {
			d = Drawable.createFromPath(uri.getPath());
		}
		return d != null ? d : new ColorDrawable(Color.LTGRAY);
	}

	/** 插入一张图，宽度占满编辑框 */
	public void insertImage(String url, String alt) {
		Drawable d = image(url);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width <= 0)
			width = getResources().getDisplayMetrics().widthPixels;
		// Keeps the aspect ratio: a 400 by 300 image at width 1000 gets height 750; a drawable
		// without intrinsic size, such as the grey placeholder, gets half the width.
		int height = d.getIntrinsicWidth() > 0 ? width * d.getIntrinsicHeight() / d.getIntrinsicWidth() : width / 2;
		d.setBounds(0, 0, width, height);
		// The object replacement character holds the image, and the url given to ImageSpan becomes
		// the img src in the HTML.
		insert("\uFFFC", new ImageSpan(d, url));
	}

	/** 插入一个表情，和文字一样高 */
	public void insertImage1(String url, String alt) {
		Drawable d = image(url);
		int size = (int) getTextSize();
		d.setBounds(0, 0, size, size);
		insert("\uFFFC", new ImageSpan(d, url));
	}

	/** 插入视频：一个指向视频文件的链接，文字为 alt（空时为“视频”） */
	public void insertVideo(String alt, String url) {
		// alt must not be null, since its length is read.
		insert(alt.length() > 0 ? alt : getContext().getString(R.string.rich_editor_video), new URLSpan(url));
	}
}
