// Stand-in for the NoHttp library (not served): the download queue; the app only declares a field of
// this type and downloads its files itself, so it has no members.
package com.yanzhenjie.nohttp.download;

public class DownloadQueue {
}
