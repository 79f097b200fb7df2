/*
 * Holds status, errorId and a nullable data string, and does not extend BooResponse, so it has no
 * isSuccess.
 */
package com.dalrelio.boonounou.data.http.response

class GetPDFResponse(val status: Int, val errorId: Int, val data: String?)
