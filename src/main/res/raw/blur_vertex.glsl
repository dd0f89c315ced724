// One blur pass: five taps along (texelWidthOffset, texelHeightOffset), the outer ones between
// two texels so that linear filtering adds their neighbours too.
attribute vec4 position;
attribute vec4 inputTextureCoordinate;

uniform float texelWidthOffset;
uniform float texelHeightOffset;

varying vec2 blurCoordinates[5];

void main() {
    gl_Position = position;
    vec2 offset = vec2(texelWidthOffset, texelHeightOffset);
    blurCoordinates[0] = inputTextureCoordinate.xy;
    blurCoordinates[1] = inputTextureCoordinate.xy + offset * 1.407333;
    blurCoordinates[2] = inputTextureCoordinate.xy - offset * 1.407333;
    blurCoordinates[3] = inputTextureCoordinate.xy + offset * 3.294215;
    blurCoordinates[4] = inputTextureCoordinate.xy - offset * 3.294215;
}
