package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A blur engine that performs a blur operation on a bitmap.
 * 在 Bitmap 上实现模糊操作的引擎 ， 把结果放到另一个 Bitmap 中。
 */
interface BlurImpl {

    /**
     * Prepares for the following call(s) to {@link #blur(Bitmap, Bitmap)}.  Initializes and configures the blur engine.
     * 初始化和配置模糊引擎 。
     *
     * @param context
     * @param radius  Blur radius.
     */
    public boolean prepare(Context context, Bitmap buffer, float radius);

    /**
     * Release resources.  Call to let go of any resources created in the {@link #prepare(Context, Bitmap, float)} step.
     * 释放资源 。 需要该类释放任何在 {@link #prepare(Context, Bitmap, float)} 步骤中 创建的资源 。
     */
    public void release();

    /**
     * Execute a blur on the bitmap.
     * 在该 bitmap 中执行模糊操作。
     * <p>
     * The implementation must guarantee that the operation is synchronous. Once the call returns,
     * the output bitmap should be ready for usage.
     * 实现该方法必须能够保证这是一个同步操作。一旦方法调用返回，输出 bitmap 就可以返回了。
     *
     * @param input  Input buffer.
     * @param output Output buffer.
     */
    public void blur(Bitmap input, Bitmap output);
}
