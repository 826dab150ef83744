/*
 * A label and value pair for a two-line device row, Serializable so it can travel in an intent.
 */
package com.ralrivan.bangong.ccdy.entity

import java.io.Serializable

class DeviceInfo(var left: String, var right: String) : Serializable
