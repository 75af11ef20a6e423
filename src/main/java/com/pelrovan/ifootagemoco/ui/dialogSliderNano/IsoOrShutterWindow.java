/*
 * Shows a popup wheel for choosing one entry from a caller-supplied list of strings, centred above
 * an anchor view. newInstance puts the list, the starting position, the anchor location and the
 * anchor width into the arguments. onViewCreated fills the wheel from them and reports fling
 * selections as an index through IsoOrShutterSelectListener. Positioning matches IntervalWindow,
 * falling back to the arguments when the source fields are absent.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;

public class IsoOrShutterWindow extends BaseDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    private View source;
    private int[] location;
    /**
     * Held only in this field and not in the arguments, so an instance has no listener until
     * setIsoOrShutterSelectListener is called.
     */
    private IsoOrShutterSelectListener isoOrShutterSelectListener;



    ArrayList<String> mList;

    public IsoOrShutterWindow() {}

    public IsoOrShutterWindow(View source) {
        this.source = source;
        location = new int[2];
        source.getLocationOnScreen(location);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
    /**
     * The position is stored as given and later passed straight to the wheel as the selected index
     * within mlist.
     */
    public static IsoOrShutterWindow newInstance(ArrayList<String>mlist, int position,View source) {
        IsoOrShutterWindow frag = new IsoOrShutterWindow(source);
        Bundle args = new Bundle();
        args.putStringArrayList("List",mlist);
        args.putInt("Position",position);
        args.putIntArray("L", frag.location);
        args.putInt("W", source.getWidth());
        frag.setArguments(args);
        return frag;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the fragment to present its view as a dialog.
        setShowsDialog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.window_iso_or_shutter, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no list, the wheel is left without items and no listener is
        // attached.
        if(getArguments() == null){
            return;
        }
        if(getArguments().getStringArrayList("List")==null){
            return;
        }
        ArrayList<String>list = getArguments().getStringArrayList("List");
        int position = getArguments().getInt("Position");
        wheelView.setItems(list,position);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {

            }

            // Only fling selections are forwarded, as the index into the list; onItemSelected does
            // nothing.
            @Override
            public void onFilingSelected(int index, String item) {
                if(isoOrShutterSelectListener!=null){
                    isoOrShutterSelectListener.onSelected(index);
                }
            }

            @Override
            public boolean onItemClick(int index, String item) {
                return false;
            }
        });
    }

    @Override
    public int getWidth() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_112);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_254);
    }

    @Override
    public int getX() {
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        int w = source != null ? source.getWidth() : getArguments().getInt("W");
        // Same centring as IntervalWindow: the anchor's x plus half its width, minus half the
        // popup width.
        return loc[0] + w / 2 - getWidth() / 2;
    }

    @Override
    public int getY() {
        int[] loc = location != null ? location : getArguments().getIntArray("L");
        return loc[1] - getHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_17);
    }

    /**
     * May be set before or after showing; onFilingSelected reads the field each time it fires.
     */
    public void setIsoOrShutterSelectListener(IsoOrShutterSelectListener isoOrShutterSelectListener) {
        this.isoOrShutterSelectListener = isoOrShutterSelectListener;
    }
    public interface IsoOrShutterSelectListener{
        void onSelected(int index);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }


}
