/*
 * Makes a ball image act as a squeak toy. A finger moving on the image plays a squeak once and
 * shows a squeezed-ball picture until playback ends. onTouch tracks the touch mode across events,
 * and the completion listener restores the plain ball. The player is static, so it is shared by
 * all instances, and it is released in onDestroy.
 */
package com.quavinex.dogtoy;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class MainActivityFragment extends Fragment implements View.OnTouchListener {

    /**
     * 0 means no active touch, 1 means one finger is down and 2 means an extra finger went down.
     */
    private int _touchMode = 0;
    private ImageView _imageView;
    private boolean _soundPlaying = false;
    private static MediaPlayer _mediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        _imageView = rootView.findViewById(R.id.imageView);
        _imageView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public boolean onTouch (View v, MotionEvent event) {
        Log.v("Pinch","verbose");
        boolean _pinching = false;
        // Masking strips the pointer index, so multi-touch down and up events match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // first finger down
            case MotionEvent.ACTION_DOWN:
                _touchMode = 1;
                break;
            // additional finger down
            case MotionEvent.ACTION_POINTER_DOWN:
                _touchMode = 2;
                break;
            // finger moving
            case MotionEvent.ACTION_MOVE:
                if (_touchMode == 1 || _touchMode == 2) {
                    _pinching = true;
                }
                break;
            // last finger up
            case MotionEvent.ACTION_UP:
            // additional finger up
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger resets the mode. Moves of the remaining fingers then play
                // nothing until another finger goes down.
                _touchMode = 0;
        }

        Log.i("PinchMode", String.valueOf(_touchMode));
        Log.i("Pinch", String.valueOf(_pinching));

        if (_pinching && !_soundPlaying) {

            int identifier = getResources().getIdentifier("raw/squeak", "raw", "com.quavinex.dogtoy");

            // The old player is stopped and released before being replaced, so at most one player
            // exists.
            if (_mediaPlayer != null) {
                _mediaPlayer.stop();
                _mediaPlayer.release();
            }
            _mediaPlayer = MediaPlayer.create(getActivity(), identifier);
            _mediaPlayer.setLooping(false);
            _mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void	onCompletion(MediaPlayer  mediaPlayer) {
                            _soundPlaying = false;
                            _imageView.setImageResource(R.drawable.ball);
                        }
                    });
            _soundPlaying = true;

            _mediaPlayer.start();
            _imageView.setImageResource(R.drawable.ballpinch);
        }
        // Returning true consumes the event, so the view keeps receiving this gesture's move and
        // up events.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_mediaPlayer != null) {
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }
}
