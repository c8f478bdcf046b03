/*
 * Binds search results in a RecyclerView. Each row shows an optional group header, the book name
 * with its chapter number, and the HTML match text with the first case-insensitive occurrence of
 * the search term highlighted in yellow. A header appears only where a row's index differs from
 * the previous row's, so results must arrive grouped by index. Tapping a row passes that result's
 * names and chapter to the SearchActivity that must be the adapter's context.
 */
package com.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nippt.bible.free.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ContactsViewHolder> {

    private List<ContactSearch> contacts;
    private int layoutId;
    Context context;
    String highlighttext;

    public SearchAdapter(Context context, List<ContactSearch> contacts, int layoutId, String highlighttext) {
        this.contacts = contacts;
        this.layoutId = layoutId;

       this.context = context;
        this.highlighttext = highlighttext;

    }

    /**
     * Giving each position its own view type means a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        if (contacts.size() > 0)
            return position;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ContactsViewHolder contactsViewHolder, int pos) {

        final ContactSearch contact = contacts.get(pos);
        // Example: indices "A","A","B" show the header on rows 0 and 2 and hide it on row 1.
        if (pos != 0 && contacts.get(pos-1).getIndex().equals(contact.getIndex())) {
            contactsViewHolder.tvIndex.setVisibility(View.GONE);
        } else {
            contactsViewHolder.tvIndex.setVisibility(View.VISIBLE);
            contactsViewHolder.tvIndex.setText(contact.getIndex());
        }

        contactsViewHolder.tvName.setText(contact.getAmericName()+" "+contact.getChapterno());
        contactsViewHolder.tvmeaning.setText(Html.fromHtml(""+contact.getMeaning()));
        // Offsets are taken from the rendered text, with the HTML tags already stripped, so they
        // line up with the characters the span is applied to.
        String shownText = contactsViewHolder.tvmeaning.getText().toString().toLowerCase();
        System.out.println("====test"+ shownText);
        if (shownText.contains(highlighttext.toLowerCase())) {
            System.out.println("test"+ shownText + " contains: " + highlighttext);

            // Example: shown text "in the beginning" with the term "Begin" gives start 7 and end
            // 12. Only the first match is highlighted.
            int startindex = shownText.indexOf(highlighttext.toLowerCase());
            int endindex = startindex + highlighttext.toLowerCase().length();

            Spannable spannable = Spannable.Factory.getInstance().newSpannable(contactsViewHolder.tvmeaning.getText());
            spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), startindex, endindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contactsViewHolder.tvmeaning.setText(spannable, TextView.BufferType.SPANNABLE);

        } else {

            System.out.println("else search text"+ highlighttext);

            contactsViewHolder.tvmeaning.setText(Html.fromHtml(""+contact.getMeaning()));
        }
        contactsViewHolder.root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a SearchActivity. The chapter number must be a decimal
                // string, since Integer.valueOf throws NumberFormatException otherwise.
                SearchActivity searchActivity = (SearchActivity) context;
                searchActivity.nextPage(contact.getAmericName(),contact.getName(),
                        contact.getChapterno(),Integer.valueOf(contact.getChapterno()));
            }
        });

    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The caller's layoutId must contain every view id looked up in ContactsViewHolder.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId,null);

        // create a new view
        return new ContactsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
    class ContactsViewHolder extends RecyclerView.ViewHolder {
        public ContactsViewHolder(View v) {
            super(v);
            tvIndex = v.findViewById(R.id.tv_index);
            ivAvatar = v.findViewById(R.id.iv_avatar);
            tvName = v.findViewById(R.id.tv_name);
            tvmeaning = v.findViewById(R.id.meaning_tv);
            root_ll = v.findViewById(R.id.rootname_ll);
        }
        public LinearLayout root_ll;
        public TextView tvIndex;
        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvmeaning;
    }
}
