/*
 * Fragment that shows one image in a zoomable PhotoView. onCreateView reads the "url" argument and
 * finds the views, then onActivityCreated starts the load with an ImageLoadCallback bound to this
 * fragment. releaseImage drops both the drawable and the view reference.
 */
package com.brivolio.android.quickask.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.view.phoneview.PhotoView;

public class ImageDetailFragment extends Fragment {

    private String imageUrl;
    private PhotoView photoView;
    ProgressBar progressBar;
    private int resId;

    public void releaseImage(){
        photoView.setImageDrawable(null);
        photoView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so photoView and imageUrl are already set.
        photoView.loadImage(imageUrl, "photoview", new ImageLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, resId falls back to -1.
        resId = getArguments() != null ? getArguments().getInt("resId") : -1;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike onCreate, there is no null check here, so the fragment must be created with an
        // arguments Bundle.
        imageUrl = getArguments().getString("url");
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        photoView = (PhotoView) view.findViewById(R.id.iv_photo);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_load);
        return view;
    }

}
