/*
 * Displays one pager page whose image resource id and name come from the "image" and "name"
 * arguments. The "more" label edits the injected adapter: a long press removes this page and
 * notifies it, and a tap adds a new page with a copy of these arguments. Both actions do nothing
 * until setAdapter has been called.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.DemoParallaxAdapter;

public class DemoParallaxFragment extends Fragment {

    private DemoParallaxAdapter mCatsAdapter;

    public DemoParallaxFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.demo_fragment_parallax, container, false);

        ImageView imageView = view.findViewById(R.id.image);
        // The arguments must hold an int image resource id under "image" and a string under
        // "name"; they are not null-checked.
        imageView.setImageResource(getArguments().getInt("image"));

        TextView textView = view.findViewById(R.id.name);
        textView.setText(getArguments().getString("name"));

        TextView textU = view.findViewById(R.id.more);

        textU.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCatsAdapter != null) {
                    // notifyDataSetChanged follows the removal so the pager redraws without this
                    // page.
                    mCatsAdapter.remove(DemoParallaxFragment.this);
                    mCatsAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        textU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCatsAdapter != null) {
                    int nPos = (int) Math.random();
                    // The new page gets a copy of this page's arguments, so onCreateView reads the
                    // same "image" and "name".
                    DemoParallaxFragment fragment = new DemoParallaxFragment();
                    Bundle bundle = new Bundle(getArguments());
                    fragment.setArguments(bundle);
                    mCatsAdapter.add(fragment);
                }
            }
        });
        return view;
    }

    /**
     * Gives the page the adapter that its click and long-press handlers add pages to and remove
     * pages from; until this is called both handlers do nothing.
     */
    public void setAdapter(DemoParallaxAdapter adapter) {
        this.mCatsAdapter = adapter;
    }

}
