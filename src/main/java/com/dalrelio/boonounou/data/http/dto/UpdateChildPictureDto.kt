/*
 * Immutable data holder pairing a child id with a picture path.
 */
package com.dalrelio.boonounou.data.http.dto

data class UpdateChildPictureDto(val childId: String,val picturePath: String)
