/*
 * Same layout and binding as ImageTextAdapter2, under a separate type.
 */
package com.jalvinor.happyheadline.adapter;

public class ImageTextAdapter3 extends ImageTextAdapter2 {
}
