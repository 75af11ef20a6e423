/*
 * Declares how a caller gets the item count, each position's CardView and a base elevation.
 */
package com.pelrovan.ifootagemoco.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
