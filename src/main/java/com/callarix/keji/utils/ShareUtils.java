/*
 * Stores a share type, title, content and image string through setters. Only the image is read
 * back, through getShareImg, and each share method has an empty body.
 */
package com.callarix.keji.utils;

public class ShareUtils {

     int mShareType;
     String mTitle;
     String mContent;

     String  mImg;

     public void setShareImg(String img){
         this.mImg = img;
     }

     public void setShareTitle(String title){
         this.mTitle = title;
     }

     public void setShareContent(String content){
         this.mContent = content;
     }


     public void setShareType(int shareType){

         this.mShareType = shareType;
     }

     public void shareFriendsImage() {


     }

     public void shareWeChatImage() {


     }

     public void shareQQImage() {

     }

     public void shareQZoneImage() {

     }


      public void shareSinaImage() {

      }


      public String getShareImg(){

          return mImg;
      }





}
