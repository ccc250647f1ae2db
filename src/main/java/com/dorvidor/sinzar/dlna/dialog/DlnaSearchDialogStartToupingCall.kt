/*
 * Forwards a video-info request (id, index, type, playback position) unchanged to the owning
 * DlnaSearchDialog's touping method.
 */
package com.dorvidor.sinzar.dlna.dialog

/**
 * 视频详情接口回调 处理
 */
class DlnaSearchDialogStartToupingCall (private val dialog: DlnaSearchDialog): DlnaSearchDialog.ToupingCallListener.StartToupingCall{
    override fun callVideoInfo(id: String, index: Int, type: Int, currentPosition: Int) {
        this.dialog.touping(id, index, type, currentPosition)
    }
}
