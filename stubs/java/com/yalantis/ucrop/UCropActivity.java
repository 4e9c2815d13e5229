package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.Crop;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (lucksiege's fork, not served from any registry). It crops
 * nothing: it writes the whole source image to the destination and returns the extras
 * PictureSelector reads from a crop result (Crop.getOutput, the image size and aspect ratio), or
 * Crop.RESULT_CROP_ERROR with the error.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri destination = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData());
             OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(destination.getPath())
                     : getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) image.write(buffer, 0, n);
            image.writeTo(out);
        } catch (IOException | RuntimeException e) {
            setResult(Crop.RESULT_CROP_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
            finish();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size(), options);
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, options.outWidth)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, options.outHeight)
                .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, options.outHeight > 0 ? options.outWidth / (float) options.outHeight : 0f));
        finish();
    }
}
