package com.dalrelio.boonounou.ui.common

/** Fails a call whose HTTP status or response reports an error. */
class BooException : Exception()
