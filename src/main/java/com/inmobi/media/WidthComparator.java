/*
 * Orders Image objects by their widths alone, handing the two width values to
 * BinaryFieldUtil.compare for the actual comparison.
 */
package com.inmobi.media;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

import java.util.Comparator;

import unnamed.BinaryFieldUtil;

public final class WidthComparator implements Comparator<Image> {
    public WidthComparator() {
    }

    @Override
    public final int compare(Image firstObject, Image secondObject) {
        return BinaryFieldUtil.compare(firstObject.getWidth(), secondObject.getWidth());
    }
}
