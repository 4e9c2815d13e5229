package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Stand-in for lucksiege's uCrop fork (not served from any registry): the calls HeadActivity's
 * crop engine makes. start() opens UCropActivity for the fragment's result.
 */
public class UCrop {
    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /**
     * The app picks one image, so only source is cropped; dataSources lists it again.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSources) {
        return new UCrop(source, destination);
    }

    /**
     * UCropActivity shows no image to crop, so it has nothing to load with the engine.
     */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(FragmentActivity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, UCropActivity.class).setData(source)
                .putExtra(MediaStore.EXTRA_OUTPUT, destination);
        fragment.startActivityForResult(intent, requestCode);
    }
}
