/*
 * Mutable index and path; toDto hands imageInfoOf the index as a decimal string plus the path.
 */
package app.videocompress;

import app.model.ImageInfo;

public final class VideoItem {
    public int videoIndex;
    public String videoPath;

    public ImageInfo toDto() {
        ImageInfo dto = VideoItemsKt.imageInfoOf(String.valueOf(this.videoIndex), this.videoPath);
        return dto;
    }
}
