package com.ellator.game.maniacas.lib;

public class Graph {
    public static int ALPHA_MAX;
    public static int lcd_ch;
    public static int lcd_cw;
    public static int lcd_h;
    public static int lcd_w;
    public Graph() {}
    static android.graphics.Bitmap frameBitmap;
    public static void Init() { lcd_w = 720; lcd_h = 1280; lcd_cw = 360; lcd_ch = 640; if (frameBitmap == null) frameBitmap = android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888); }
    public static android.graphics.Bitmap GetFrameBitmap() { return frameBitmap; }
    public static void CopyImageFrameBuffer(int p0, int p1, int p2, int p3, int p4) { }
    public static void DrawImage(com.ellator.game.maniacas.lib.myImage p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, com.ellator.game.maniacas.lib.PixelOp p9) { }
    public static void DrawImagePart(com.ellator.game.maniacas.lib.myImage p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, com.ellator.game.maniacas.lib.PixelOp p13) { }
    public static void DrawImageRotate(com.ellator.game.maniacas.lib.myImage p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, com.ellator.game.maniacas.lib.PixelOp p11) { }
    public static void DrawImageScale(com.ellator.game.maniacas.lib.myImage p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, com.ellator.game.maniacas.lib.PixelOp p12) { }
    public static void DrawImageScalePart(com.ellator.game.maniacas.lib.myImage p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, com.ellator.game.maniacas.lib.PixelOp p16) { }
    public static void DrawNum(com.ellator.game.maniacas.lib.myImage p0, int p1, int p2, int p3, long p4, int p5, int p6, int p7, boolean p8) { }
    public static void DrawNum_Ex(com.ellator.game.maniacas.lib.myImage p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, boolean p10, int p11, com.ellator.game.maniacas.lib.PixelOp p12) { }
    public static void DrawRect_Ex(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, com.ellator.game.maniacas.lib.PixelOp p8) { }
    public static void FillRect(int p0, int p1, int p2, int p3, int p4, int p5) { }
    public static void FillRect_Ex(int p0, int p1, int p2, int p3, int p4, int p5, int p6, com.ellator.game.maniacas.lib.PixelOp p7) { }
    public static void ResetClip() { }
    public static void SetClip(int p0, int p1, int p2, int p3) { }
    public static void SetClip(int p0, int p1, int p2, int p3, int p4, int p5) { }
    public static void SetColor(int p0) { }
}
