package com.belvevio.global.models;

import java.io.Serializable;

/** One item of a HomeContent section; the app reads none of its fields. */
public class VideoContent implements Serializable {
}
