/*
 * Feeds a ListView with rows that each show an HTML-formatted verse text and a second-language
 * text, both taken from a list of MainDataCl items. getView reuses rows through a ViewHolder
 * stored in the view tag. It turns a repeated leading word into a small grey prefix and applies
 * the font and size held in preferences. It then layers the item's highlight colour, a dashed
 * underline for selected rows and night-mode colours, in that order. toggleMode rewrites the
 * stored HTML colour codes of every item and calls notifyDataSetChanged so visible rows are
 * redrawn. The list given to the constructor is the one the ArrayAdapter base reads, so getItem
 * and getCount see the same items.
 */
package com.common.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.DashedUnderlineSpan;
import com.common.models.MainDataCl;
import com.nippt.bible.free.R;
import com.nippt.bible.free.Settings;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<MainDataCl> implements
		View.OnClickListener {

	/**
	 * Same list instance handed to the base adapter; toggleMode edits its items in place rather
	 * than replacing them.
	 */
	private ArrayList<MainDataCl> dataSet;
	Context mContext;
	Typeface font;
	SharedPreferences prefs;
	/**
	 * Preference key whose value is an asset path to a font file.
	 */
	String ChangeFontKey="ChangeFont";

	// View lookup cache
	private static class ViewHolder {
		TextView txtName;
		TextView txt_amaric;
		/**
		 * Row container whose background follows night mode in the last step of getView.
		 */
		LinearLayout rootname_ll;
	}

	public CustomAdapter(ArrayList<MainDataCl> data, Context context) {
		super(context, R.layout.item_recy, data);
		this.dataSet = data;
		this.mContext = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		getItem(position);
	}

	/**
	 * Copy of the "visi" preference from the most recent row inflation.
	 */
	boolean visi;
	View result;

	/**
	 * Sets the night-mode flag on every item and swaps the black and white colour codes inside
	 * both HTML strings, so the text colours embedded by font tags match the new background.
	 */
	public void toggleMode(boolean flag) {
		for (int i = 0; i < dataSet.size(); i++) {
			dataSet.get(i).setNightMode(flag);
			String tempnightmode = dataSet.get(i).getContents();
			String tempnightmodelanguge = dataSet.get(i).getAmricString();

			if (flag) {
				// Day-to-night uses a literal, case-sensitive replace, so only the exact
				// upper-case form "#000000" is touched.
				tempnightmode=tempnightmode.replace("#000000", "#FFFFFF");
				tempnightmodelanguge=tempnightmodelanguge.replace("#000000", "#FFFFFF");
			} else {
				// The inline (?i) follows the '#', so only the hex digits match
				// case-insensitively; both "#FFFFFF" and "#ffffff" become "#000000".
				tempnightmode=tempnightmode.replaceAll("#(?i)FFFFFF", "#000000");
				tempnightmodelanguge=tempnightmodelanguge.replaceAll("#(?i)FFFFFF", "#000000");
			}
			dataSet.get(i).setContents(tempnightmode);
			dataSet.get(i).setAmricString(tempnightmodelanguge);

		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Get the data item for this position
		MainDataCl dataModel = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder; // view lookup cache stored in tag

		if (convertView == null) {

			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_recy, parent, false);
			viewHolder.rootname_ll = convertView.findViewById(R.id.rootname_ll);
			viewHolder.txtName = convertView.findViewById(R.id.meaning_tv);
			viewHolder.txt_amaric = convertView
					.findViewById(R.id.txt_amaric);
			
			// Visibility is set only when a row is inflated, so a change to the preference affects
			// only rows inflated afterwards; recycled rows keep the visibility they were given.
			visi = prefs.getBoolean("visi", false);
			if (visi) {
				viewHolder.txt_amaric.setVisibility(View.VISIBLE);
			} else {
				viewHolder.txt_amaric.setVisibility(View.GONE);
			}

			result = convertView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			result = convertView;
		}

		viewHolder.txtName.setText((Html.fromHtml("" + dataModel.getContents())));
		
		String inputText=((""+Html.fromHtml(dataModel.getContents())));

		// A repeated first word marks the verse-number prefix; one-word or empty content is shown as is.
		String[] output = inputText.split(" ");
		// Example: "5 5 In the" splits into ["5","5","In","the"]. The first token is dropped, and
		// the result is "<font color=#FF505151><small><small>5 </small></small></font> <font
		// color=#000000>In the </font>", with #FFFFFF in night mode.
		if(output.length > 1 && output[0].equals(output[1])){
			StringBuilder ch = new StringBuilder();

			for (int i = 1; i < output.length; i++) {

				if(i==1) ch.append("<font color=#FF505151><small><small>");

				ch.append(output[i]);
				ch.append(" ");

				if(i==1) {
					if (dataModel.isNightMode)
						ch.append("</small></small></font> <font color=#FFFFFF>");
					else
						ch.append("</small></small></font> <font color=#000000>");
				}

				// With exactly two tokens, index 1 is also the last one, so the empty trailing
				// font tag is closed straight away.
				if(i==output.length-1) ch.append("</font>");

			}
			inputText = ch.toString();

			viewHolder.txtName.setText((Html.fromHtml(inputText)));
		}else {
			viewHolder.txtName.setText((Html.fromHtml("" + dataModel.getContents())));

		}

		// Font
		try {
			// Because font is a field, an exception here leaves the typeface from the previous
			// call in place. Only when no font was ever loaded does the bundled default get loaded
			// below.
			font = Typeface.createFromAsset(mContext.getAssets(), prefs.getString(ChangeFontKey, "fonts/OpenSansLight.ttf"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null == font) {
			font = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSansLight.ttf");//default
		}

		viewHolder.txtName.setTypeface(font);
		viewHolder.txtName.setTextSize(Settings.getFontSize("FontSize",mContext));

		viewHolder.txt_amaric.setText((Html.fromHtml("" + dataModel.getAmricString())));
		viewHolder.txt_amaric.setTypeface(font);
		viewHolder.txt_amaric.setTextSize(Settings.getFontSize("FontSize",mContext));

		
		 // A colour code of "0" means no highlight. Plain white or black is treated as "no
		 // highlight" too: it is rewritten, and saved back to the item, as the background matching
		 // the current mode. Any other code is parsed by Color.parseColor, which throws on strings
		 // it cannot read.
		 if(!dataModel.getColorCode().equals("0")){
			 if(dataModel.getColorCode().equals("#ffffff")||dataModel.getColorCode().equals("#000000"))
			 {
				if(dataModel.isNightMode==true) {
					dataModel.setColorCode("#000000");
				}else{
					dataModel.setColorCode("#ffffff");
				}
			 }
				
			 viewHolder.txtName.setBackgroundColor(Color.parseColor(""+dataModel.getColorCode()));
			 viewHolder.txt_amaric.setBackgroundColor(Color.parseColor(""+dataModel.getColorCode()));
		  }

		// A selected value of "0" means the row is not selected. Its text is rebuilt from the item
		// with the same verse-prefix rendering as above.
		if(dataModel.getSelected().equals("0")){
			
			viewHolder.txtName.setText((Html.fromHtml("" + dataModel.getContents())));

			String inputText0=((""+Html.fromHtml(dataModel.getContents())));

			String[] output0 = inputText0.split(" ");
			if(output0.length > 1 && output0[0].equals(output0[1])){
				StringBuilder ch = new StringBuilder();

				for (int i = 1; i < output0.length; i++) {

					if(i==1) ch.append("<font color=#FF505151><small><small>");

					ch.append(output0[i]);
					ch.append(" ");

					if(i==1) {
						if (dataModel.isNightMode)
							ch.append("</small></small></font> <font color=#FFFFFF>");
						else
							ch.append("</small></small></font> <font color=#000000>");
					}

					if(i==output0.length-1) ch.append("</font>");

				}
				inputText0 = ch.toString();

				viewHolder.txtName.setText((Html.fromHtml(inputText0)));
			}else {
				viewHolder.txtName.setText((Html.fromHtml("" + dataModel.getContents())));

			}

			viewHolder.txt_amaric.setText((Html.fromHtml("" + dataModel.getAmricString())));
			
		}else{
			
			// Selected rows wrap the text already shown, including the grey prefix, in a dashed
			// underline span over its full length. Their backgrounds are then forced to the theme
			// colour, replacing any highlight colour applied above.
			SpannableStringBuilder sb = new SpannableStringBuilder(viewHolder.txtName.getText());
			DashedUnderlineSpan dashSpan = new DashedUnderlineSpan(viewHolder.txtName,
					mContext.getResources().getColor(R.color.litblack),
					mContext.getResources().getDimension(R.dimen.dus_stroke_thickness),
					mContext.getResources().getDimension(R.dimen.dus_dash_path),
					mContext.getResources().getDimension(R.dimen.dus_offset_y),
					mContext.getResources().getDimension(R.dimen.dus_spacing_extra));
			sb.setSpan(dashSpan,0, sb.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			viewHolder.txtName.setText(sb);
			
			SpannableStringBuilder sb1 = new SpannableStringBuilder(viewHolder.txt_amaric.getText());
			DashedUnderlineSpan dashSpan1 = new DashedUnderlineSpan(viewHolder.txt_amaric,
					mContext.getResources().getColor(R.color.litblack),
					mContext.getResources().getDimension(R.dimen.dus_stroke_thickness),
					mContext.getResources().getDimension(R.dimen.dus_dash_path),
					mContext.getResources().getDimension(R.dimen.dus_offset_y),
					mContext.getResources().getDimension(R.dimen.dus_spacing_extra));
			sb1.setSpan(dashSpan1,0, sb1.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			viewHolder.txt_amaric.setText(sb1);

			if(dataModel.isNightMode) {
				viewHolder.txtName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
				viewHolder.txt_amaric.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
			}else{
				viewHolder.txtName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
				viewHolder.txt_amaric.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
			}
		}

		// Runs last, so the row background and base text colours always follow the item's
		// night-mode flag, whatever the earlier steps set.
		if (dataModel.isNightMode) {

			viewHolder.rootname_ll.setBackgroundColor(mContext.getResources().getColor(R.color.black));
			viewHolder.txt_amaric.setTextColor(mContext.getResources().getColor(R.color.white));
			viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.white));

		} else {

			viewHolder.rootname_ll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			viewHolder.txt_amaric.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.black));

		}

		return convertView;

	}

	@Override
	public int getCount() {
		return dataSet.size();
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		if (dataSet.size() > 0)
			return position;
		else
			return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Each position is its own view type, so the ListView only passes back a convertView that
		// was built for that same position.
		if (dataSet.size() > 0)
			return getCount();
		else
			return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (dataSet.size() > 0)
			return position;
		else
			return 0;
	}
}
