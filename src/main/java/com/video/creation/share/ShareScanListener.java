/*
 * Media-scanner callback that opens a share chooser for a scanned video, with the file's content
 * uri attached and the same text as subject, title and body. Player creates it from its share
 * button and starts the chooser from that Player.
 */
package com.video.creation.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
	
    final String shareText;
    final Player player;

    ShareScanListener(Player player, String text) {
        this.player = player;
        this.shareText = text;
    }

    @Override
    @SuppressLint("WrongConstant")
	public final void onScanCompleted(String filePath, Uri uri) {
        // The scanner passes a null uri when the scan fails: there is no video to attach.
        if (uri == null) {
            return;
        }
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("video/*;text/plain");
        shareIntent.putExtra("android.intent.extra.SUBJECT", this.shareText);
        shareIntent.putExtra("android.intent.extra.TITLE", this.shareText);
        shareIntent.putExtra("android.intent.extra.TEXT", this.shareText);
        // This is the uri the scan returned, so the receiving app gets a media-store content uri
        // rather than a file path.
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.addFlags(524288);
        this.player.startActivity(Intent.createChooser(shareIntent, "Share video to"));
    }
}
