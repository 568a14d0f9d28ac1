package com.lanlania.wechat.open.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 修改头像请求，snake_case fields match the JSON keys of the request; the crop box runs from 0 to 1.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ModifyHeadImageRequest {

    private String head_img_media_id;
    /**
     * Crop corners as fractions: 0,0 to 1,1 keeps the whole image.
     */
    private Double x1;
    private Double y1;
    private Double x2;
    private Double y2;
}
