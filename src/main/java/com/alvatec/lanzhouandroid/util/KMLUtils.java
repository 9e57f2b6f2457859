/*
 * Writes a KML 2.2 file holding one Placemark, either a Polygon with an outer ring or a
 * LineString, built from a list of ArcGIS points with dom4j. Each point is projected to spatial
 * reference 4490, passed through GPSUtils.gcj02_To_Gps84, and written as a longitude,latitude,0
 * tuple formatted by getCoordinate. A toast tells the user whether saving worked, and an IO
 * failure is never thrown to the caller.
 */
package com.alvatec.lanzhouandroid.util;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.alvatec.lanzhouandroid.arcgis.util.GPSUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.QName;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class KMLUtils {

    public static void createPolygonKml(List<Point> points, String filePath, String filename) {
        Element kml = DocumentHelper.createElement(QName.get("kml", "http://www.opengis.net/kml/2.2"));

        final Document document = DocumentHelper.createDocument(kml);
        document.setXMLEncoding("UTF-8");

        kml.addNamespace("", "http://www.opengis.net/kml/2.2");
        kml.addNamespace("gx", "http://www.google.com/kml/ext/2.2");
        Element documentElement = kml.addElement("Document");
        documentElement.addElement("name").addText(filename);
        Element placeMarkElement = documentElement.addElement("Placemark");

        Element polygon = placeMarkElement.addElement("Polygon");
        // A tessellate value of 1 lets viewers drape the polygon's edges along the ground.
        polygon.addElement("tessellate").addText("1");
        Element outerBoundaryIs = polygon.addElement("outerBoundaryIs");
        Element linearRing = outerBoundaryIs.addElement("LinearRing");
        Element coordinates = linearRing.addElement("coordinates");

        StringBuilder s = new StringBuilder();
        for (Point point : points) {
            // The projection result is cast back to Point. The converter receives y then x, and
            // the next line swaps its output so that index 1 of the result is written first,
            // giving KML's longitude,latitude order.
            point = (Point) GeometryEngine.project(point, SpatialReference.create(4490));
            double[] gpsPoint = GPSUtils.gcj02_To_Gps84(point.getY(), point.getX());
            gpsPoint = new double[]{gpsPoint[1], gpsPoint[0]};

            // Each tuple has altitude 0 and ends with a space, which KML uses between tuples.
            // Points are written in list order, and an empty list gives empty coordinates.
            s.append(getCoordinate(gpsPoint[0]));
            s.append(",");
            s.append(getCoordinate(gpsPoint[1]));
            s.append(",");
            s.append("0");
            s.append(" ");
        }

        coordinates.addText(s.toString());

        // Try-with-resources closes the writer even on failure. An existing file at filePath is
        // overwritten.
        try (FileWriter out = new FileWriter(filePath)) {
            OutputFormat format = new OutputFormat();
            format.setEncoding("UTF-8");
            format.setNewlines(true);
            format.setIndent(true);
            XMLWriter output = new XMLWriter(out, format);
            output.write(document);
            output.flush();
            output.close();
            ToastUtils.showShortToast("文件保存成功");
        } catch (IOException e) {
            ToastUtils.showShortToast("文件保存失败");
            e.printStackTrace();
        }
    }

    /**
     * Locale.US fixes the decimal point as '.', so a device locale with decimal commas can't break
     * the comma-separated tuple. At most six fraction digits are kept and trailing zeros are
     * dropped: 103.8343217 becomes "103.834322" and 36.5 stays "36.5".
     */
    public static String getCoordinate(double latitude) {
        DecimalFormat decimalFormat = new DecimalFormat("0.######", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setMaximumFractionDigits(6);
        return decimalFormat.format(latitude);
    }

    /**
     * Same steps as createPolygonKml, but the coordinates go into a LineString directly under the
     * Placemark, with no tessellate flag and no ring.
     */
    public static void createLineKml(List<Point> points, String filePath, String filename) {
        Element kml = DocumentHelper.createElement(QName.get("kml", "http://www.opengis.net/kml/2.2"));

        final Document document = DocumentHelper.createDocument(kml);
        document.setXMLEncoding("UTF-8");

        kml.addNamespace("", "http://www.opengis.net/kml/2.2");
        kml.addNamespace("gx", "http://www.google.com/kml/ext/2.2");
        Element documentElement = kml.addElement("Document");
        documentElement.addElement("name").addText(filename);
        Element placeMarkElement = documentElement.addElement("Placemark");


        Element linearRing = placeMarkElement.addElement("LineString");
        Element coordinates = linearRing.addElement("coordinates");

        StringBuilder s = new StringBuilder();
        for (Point point : points) {
            point = (Point) GeometryEngine.project(point, SpatialReference.create(4490));
            double[] gpsPoint = GPSUtils.gcj02_To_Gps84(point.getY(), point.getX());
            gpsPoint = new double[]{gpsPoint[1], gpsPoint[0]};
            s.append(getCoordinate(gpsPoint[0]));
            s.append(",");
            s.append(getCoordinate(gpsPoint[1]));
            s.append(",");
            s.append("0");
            s.append(" ");
        }

        coordinates.addText(s.toString());

        try (FileWriter out = new FileWriter(filePath)) {
            OutputFormat format = new OutputFormat();
            format.setEncoding("UTF-8");
            format.setNewlines(true);
            format.setIndent(true);
            XMLWriter output = new XMLWriter(out, format);
            output.write(document);
            output.flush();
            output.close();
            ToastUtils.showShortToast("文件保存成功");
        } catch (IOException e) {
            ToastUtils.showShortToast("文件保存失败");
            e.printStackTrace();
        }
    }
}
