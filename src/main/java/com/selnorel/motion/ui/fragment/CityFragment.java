/*
 * Builds a two-column vertical staggered grid of community posts with SquareAdapter and registers
 * this fragment for both item clicks and like clicks. onCreateView inflates the binding and calls
 * initView before returning the root view, so binding is set before initView touches any view.
 */
package com.selnorel.motion.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.motion.databinding.FragmentCityBinding;
import com.selnorel.motion.adapter.SquareAdapter;
import com.selnorel.motion.bean.CommunityMsgListBean;
import com.selnorel.motion.view.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends Fragment implements SquareAdapter.OnItemClickListener, SquareAdapter.OnLikeClickListener {
    private FragmentCityBinding binding;
    private List<CommunityMsgListBean> list = new ArrayList<>();
    private SquareAdapter squareAdapter;
    /**
     * A new empty list is made on each initView.
     */
    public ArrayList<String> img;

    public CityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCityBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }
    private void initView() {
        // initView runs on every onCreateView, so a view that is created again starts with an
        // empty list and a new img list.
        list.clear();
        img = new ArrayList<>();
        loadMoreData();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(layoutManager);
        squareAdapter = new SquareAdapter(getContext());
        binding.recycler.addItemDecoration(new VerticalSpaceItemDecoration(5,8));
        binding.recycler.setAdapter(squareAdapter);
        // With no item animator, changes to the grid (a like toggle, for example) redraw in place
        // without animation.
        binding.recycler.setItemAnimator(null);
        squareAdapter.setOnItemClickListener(this);
        squareAdapter.setOnLikeClickListener(this);
    }

    private void loadMoreData() {

    }

    @Override
    public void onItemClick(int position) {
    }
    @Override
    public void onLikeClick(int position, boolean isLiked) {

    }
}
