package com.pelrovan.ifootagemoco.bean;

import M1.V2_2;

import S4.FlatBufferBuilder;

import com.pelrovan.ifootagemoco.bean.entities.MediaFiles_;
import com.pelrovan.ifootagemoco.bean.entities.Video_;
import com.pelrovan.ifootagemoco.bean.mini.TargetMode_;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.PropertyBuilder;

import java.nio.Buffer;
import java.util.ArrayList;

/**
 * Model for the four stored entities. Each buildEntity method repeats one fixed sequence of calls,
 * and several numeric pairs repeat across places.
 */
public class MyObjectBox {
    /**
     * Entities are registered in the same order getModel builds them: MediaFiles, TargetMode,
     * TimelineData, Video. A new entity needs both an entry here and a buildEntity call there.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(getModel());
        ArrayList entityInfos = boxStoreBuilder.e;
        entityInfos.add(MediaFiles_.__INSTANCE);
        entityInfos.add(TargetMode_.__INSTANCE);
        entityInfos.add(TimelineData_.__INSTANCE);
        entityInfos.add(Video_.__INSTANCE);
        return boxStoreBuilder;
    }

    private static void buildEntityMediaFiles(ModelBuilder modelBuilder) {
        // getClass() is called only so that a null modelBuilder throws NullPointerException here,
        // before anything is built.
        modelBuilder.getClass();
        EntityBuilder entityBuilder = new EntityBuilder(modelBuilder, "MediaFiles");
        entityBuilder.d(5, 6724744285433857530L);
        // In every entity, this pair equals the pair of the property with the highest first
        // number: encodeStatus 15 here, zoom 12 in TargetMode, zoom 36 in TimelineData. A property
        // with a higher number would break that match unless it is updated here too.
        entityBuilder.e(15, 8558807087129890193L);
        entityBuilder.f = 1;
        PropertyBuilder addProperty = entityBuilder.f(6, "id");
        addProperty.a(1, 2000611537056828181L);
        // Throws "Already finished" when e is set. Every entity repeats this check before setting
        // f on its "id" property.
        if (addProperty.e) {
            throw new IllegalStateException("Already finished");
        }
        addProperty.f = 1;
        PropertyBuilder addProperty2 = entityBuilder.f(9, "rootDirPath");
        addProperty2.a(2, 4682444239472804698L);
        PropertyBuilder addProperty3 = entityBuilder.f(9, "videoUri");
        addProperty3.a(3, 7068443462898039458L);
        PropertyBuilder addProperty4 = entityBuilder.f(9, "previewUri");
        addProperty4.a(4, 1997206393851153428L);
        PropertyBuilder addProperty5 = entityBuilder.f(5, "videoTime");
        addProperty5.a(5, 3110954082882028674L);
        PropertyBuilder addProperty6 = entityBuilder.f(9, "photosDir");
        addProperty6.a(6, 5188328718022696754L);
        PropertyBuilder addProperty7 = entityBuilder.f(5, "photosCount");
        addProperty7.a(7, 2117553078763266777L);
        PropertyBuilder addProperty8 = entityBuilder.f(5, "width");
        addProperty8.a(8, 4933731154633837148L);
        PropertyBuilder addProperty9 = entityBuilder.f(5, "height");
        addProperty9.a(9, 729311104837472069L);
        PropertyBuilder addProperty10 = entityBuilder.f(5, "fps");
        addProperty10.a(10, 6068438719911050852L);
        PropertyBuilder addProperty11 = entityBuilder.f(5, "bitrate");
        addProperty11.a(11, 5827511904028076223L);
        PropertyBuilder addProperty12 = entityBuilder.f(6, "createTime");
        addProperty12.a(12, 2403727219364649213L);
        PropertyBuilder addProperty13 = entityBuilder.f(9, "mode");
        addProperty13.a(13, 8412635341573145434L);
        PropertyBuilder addProperty14 = entityBuilder.f(9, "fileType");
        addProperty14.a(14, 9060447589228150698L);
        PropertyBuilder addProperty15 = entityBuilder.f(9, "encodeStatus");
        addProperty15.a(15, 8558807087129890193L);
        entityBuilder.c();
    }

    private static void buildEntityTargetMode(ModelBuilder modelBuilder) {
        modelBuilder.getClass();
        EntityBuilder entityBuilder = new EntityBuilder(modelBuilder, "TargetMode");
        entityBuilder.d(1, 627053499097270898L);
        entityBuilder.e(12, 8194964162114113900L);
        entityBuilder.f = 1;
        PropertyBuilder addProperty = entityBuilder.f(6, "id");
        addProperty.a(1, 7780117669384019006L);
        if (addProperty.e) {
            throw new IllegalStateException("Already finished");
        }
        addProperty.f = 1;
        PropertyBuilder addProperty2 = entityBuilder.f(5, "userId");
        addProperty2.a(2, 8325218965926084483L);
        PropertyBuilder addProperty3 = entityBuilder.f(6, "time");
        addProperty3.a(3, 5939010946178965861L);
        PropertyBuilder addProperty4 = entityBuilder.f(9, "name");
        addProperty4.a(4, 1345112774710341125L);
        PropertyBuilder addProperty5 = entityBuilder.f(5, "sliderA");
        addProperty5.a(5, 7950266625080163490L);
        PropertyBuilder addProperty6 = entityBuilder.f(5, "sliderB");
        addProperty6.a(6, 8081621453917157669L);
        PropertyBuilder addProperty7 = entityBuilder.f(5, "panA");
        addProperty7.a(7, 7910885409485237346L);
        PropertyBuilder addProperty8 = entityBuilder.f(5, "panB");
        addProperty8.a(8, 4696815881629152765L);
        PropertyBuilder addProperty9 = entityBuilder.f(5, "tiltA");
        addProperty9.a(9, 7129589887385714495L);
        PropertyBuilder addProperty10 = entityBuilder.f(5, "tiltB");
        addProperty10.a(10, 2143234202608038286L);
        PropertyBuilder addProperty11 = entityBuilder.f(5, "smoothness");
        addProperty11.a(11, 3848579355956092223L);
        PropertyBuilder addProperty12 = entityBuilder.f(5, "zoom");
        addProperty12.a(12, 8194964162114113900L);
        entityBuilder.c();
    }

    private static void buildEntityTimelineData(ModelBuilder modelBuilder) {
        modelBuilder.getClass();
        EntityBuilder entityBuilder = new EntityBuilder(modelBuilder, "TimelineData");
        entityBuilder.d(2, 6804110328101782078L);
        entityBuilder.e(36, 5123678572504948237L);
        entityBuilder.f = 1;
        PropertyBuilder addProperty = entityBuilder.f(6, "id");
        addProperty.a(1, 9167257518616293882L);
        if (addProperty.e) {
            throw new IllegalStateException("Already finished");
        }
        addProperty.f = 1;
        PropertyBuilder addProperty2 = entityBuilder.f(5, "userId");
        addProperty2.a(2, 8734107376423456075L);
        PropertyBuilder addProperty3 = entityBuilder.f(6, "time");
        addProperty3.a(3, 2474274345360018393L);
        PropertyBuilder addProperty4 = entityBuilder.f(9, "name");
        addProperty4.a(4, 7286639481849276161L);
        PropertyBuilder addProperty5 = entityBuilder.f(5, "mode");
        addProperty5.a(5, 5114348224321002994L);
        PropertyBuilder addProperty6 = entityBuilder.f(7, "expo");
        addProperty6.a(6, 1509009981397798905L);
        PropertyBuilder addProperty7 = entityBuilder.f(5, "bulb");
        addProperty7.a(7, 5432257376857854229L);
        PropertyBuilder addProperty8 = entityBuilder.f(5, "bulbTime");
        addProperty8.a(8, 555292787480768304L);
        PropertyBuilder addProperty9 = entityBuilder.f(5, "shootingMode");
        addProperty9.a(9, 3040145098760987942L);
        PropertyBuilder addProperty10 = entityBuilder.f(5, "displayUnit");
        addProperty10.a(10, 3639920990007304778L);
        PropertyBuilder addProperty11 = entityBuilder.f(5, "buffer");
        addProperty11.a(11, 8302717251653996452L);
        PropertyBuilder addProperty12 = entityBuilder.f(5, "runTime");
        addProperty12.a(12, 6058322872307850509L);
        PropertyBuilder addProperty13 = entityBuilder.f(5, "runFrame");
        addProperty13.a(13, 4130851054720924108L);
        PropertyBuilder addProperty14 = entityBuilder.f(5, "frame");
        addProperty14.a(14, 1771959324261866528L);
        PropertyBuilder addProperty15 = entityBuilder.f(5, "fps");
        addProperty15.a(15, 3340073362096727262L);
        PropertyBuilder addProperty16 = entityBuilder.f(5, "minSlider");
        addProperty16.a(16, 5283154533843332572L);
        PropertyBuilder addProperty17 = entityBuilder.f(5, "maxSlider");
        addProperty17.a(17, 3022401648225793651L);
        PropertyBuilder addProperty18 = entityBuilder.f(5, "minPan");
        addProperty18.a(18, 7701096316766516078L);
        PropertyBuilder addProperty19 = entityBuilder.f(5, "maxPan");
        addProperty19.a(19, 2488180612996285543L);
        PropertyBuilder addProperty20 = entityBuilder.f(5, "minTilt");
        addProperty20.a(20, 1608266412967030767L);
        PropertyBuilder addProperty21 = entityBuilder.f(5, "maxTilt");
        addProperty21.a(21, 8949042815165761580L);
        PropertyBuilder addProperty22 = entityBuilder.f(5, "minFocus");
        addProperty22.a(22, 4509890976892447374L);
        PropertyBuilder addProperty23 = entityBuilder.f(5, "maxFocus");
        addProperty23.a(23, 8873197488035943686L);
        PropertyBuilder addProperty24 = entityBuilder.f(5, "minZoom");
        addProperty24.a(24, 1123157346765013768L);
        PropertyBuilder addProperty25 = entityBuilder.f(5, "maxZoom");
        addProperty25.a(25, 6537631567865213315L);
        PropertyBuilder addProperty26 = entityBuilder.f(9, "sliderPoint");
        addProperty26.a(26, 2102192649067628860L);
        PropertyBuilder addProperty27 = entityBuilder.f(9, "panPoint");
        addProperty27.a(27, 6655156615624291000L);
        PropertyBuilder addProperty28 = entityBuilder.f(9, "tiltPoint");
        addProperty28.a(28, 4218427832488711337L);
        PropertyBuilder addProperty29 = entityBuilder.f(9, "focusPoint");
        addProperty29.a(29, 9133816351932229631L);
        PropertyBuilder addProperty30 = entityBuilder.f(9, "zoomPoint");
        addProperty30.a(30, 2728050794540513975L);
        PropertyBuilder addProperty31 = entityBuilder.f(5, "interval");
        addProperty31.a(31, 8028629135405087159L);
        PropertyBuilder addProperty32 = entityBuilder.f(5, "slider");
        addProperty32.a(32, 5875184263180001117L);
        PropertyBuilder addProperty33 = entityBuilder.f(5, "pan");
        addProperty33.a(33, 4320972655022828492L);
        PropertyBuilder addProperty34 = entityBuilder.f(5, "tilt");
        addProperty34.a(34, 1661389919354722367L);
        PropertyBuilder addProperty35 = entityBuilder.f(5, "focus");
        addProperty35.a(35, 2876374838638617713L);
        PropertyBuilder addProperty36 = entityBuilder.f(5, "zoom");
        addProperty36.a(36, 5123678572504948237L);
        entityBuilder.c();
    }

    private static void buildEntityVideo(ModelBuilder modelBuilder) {
        modelBuilder.getClass();
        EntityBuilder entityBuilder = new EntityBuilder(modelBuilder, "Video");
        entityBuilder.d(3, 7027663794520786761L);
        // The pair equals errorCount's (24), the highest number, not that of the last property
        // listed, saveToMedia (21).
        entityBuilder.e(24, 5277962471925208310L);
        entityBuilder.f = 1;
        PropertyBuilder addProperty = entityBuilder.f(6, "id");
        addProperty.a(1, 210140462443115293L);
        if (addProperty.e) {
            throw new IllegalStateException("Already finished");
        }
        addProperty.f = 1;
        PropertyBuilder addProperty2 = entityBuilder.f(9, "outputVideoPath");
        addProperty2.a(2, 2035353899730789315L);
        PropertyBuilder addProperty3 = entityBuilder.f(9, "tempVideoPath");
        addProperty3.a(3, 2070208474014334307L);
        PropertyBuilder addProperty4 = entityBuilder.f(9, "tempAudioPath");
        addProperty4.a(4, 9173028109897679714L);
        // Property numbers here do not follow listing order: coverImagePath and
        // originImagesDirPath take 22 and 23, errorCount takes 24, and 5 is never used. Keep each
        // number with its own name when moving lines.
        PropertyBuilder addProperty5 = entityBuilder.f(9, "coverImagePath");
        addProperty5.a(22, 8367706456143098289L);
        PropertyBuilder addProperty6 = entityBuilder.f(9, "originImagesDirPath");
        addProperty6.a(23, 2128626597645902219L);
        PropertyBuilder addProperty7 = entityBuilder.f(9, "tempMediaPath");
        addProperty7.a(6, 5859577240638445324L);
        PropertyBuilder addProperty8 = entityBuilder.f(1, "isDone");
        addProperty8.a(7, 2508199518905567778L);
        PropertyBuilder addProperty9 = entityBuilder.f(5, "errorCount");
        addProperty9.a(24, 5277962471925208310L);
        PropertyBuilder addProperty10 = entityBuilder.f(6, "createTimestamp");
        addProperty10.a(8, 5191235672142939987L);
        PropertyBuilder addProperty11 = entityBuilder.f(9, "type");
        addProperty11.a(9, 5300202255325761567L);
        PropertyBuilder addProperty12 = entityBuilder.f(9, "outputFileName");
        addProperty12.a(10, 5420078032367585930L);
        PropertyBuilder addProperty13 = entityBuilder.f(9, "tempVideoName");
        addProperty13.a(11, 7346937435285037411L);
        PropertyBuilder addProperty14 = entityBuilder.f(9, "tempAudioName");
        addProperty14.a(12, 7077724883976430746L);
        PropertyBuilder addProperty15 = entityBuilder.f(5, "width");
        addProperty15.a(13, 4338426230958010037L);
        PropertyBuilder addProperty16 = entityBuilder.f(5, "height");
        addProperty16.a(14, 3892079228357573650L);
        PropertyBuilder addProperty17 = entityBuilder.f(5, "fps");
        addProperty17.a(15, 7870028639646695815L);
        PropertyBuilder addProperty18 = entityBuilder.f(5, "frameBite");
        addProperty18.a(16, 1695751121180330215L);
        PropertyBuilder addProperty19 = entityBuilder.f(5, "timeLong");
        addProperty19.a(17, 7424505472936020835L);
        PropertyBuilder addProperty20 = entityBuilder.f(5, "scale");
        addProperty20.a(18, 7200210864669875414L);
        PropertyBuilder addProperty21 = entityBuilder.f(5, "resolution");
        addProperty21.a(19, 89305687241090302L);
        PropertyBuilder addProperty22 = entityBuilder.f(5, "deviceType");
        addProperty22.a(20, 6846300319029008714L);
        PropertyBuilder addProperty23 = entityBuilder.f(1, "saveToMedia");
        addProperty23.a(21, 217213680825170841L);
        entityBuilder.c();
    }

    // Serializes the entity model into a FlatBuffers byte array.
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // c and d receive MediaFiles' own pair (5, 6724744285433857530L). Among the entity numbers
        // 1, 2, 3 and 5, that is the highest. e through h are zeroed.
        modelBuilder.c = 5;
        modelBuilder.d = 6724744285433857530L;
        modelBuilder.e = 0;
        modelBuilder.f = 0L;
        modelBuilder.g = 0;
        modelBuilder.h = 0L;
        buildEntityMediaFiles(modelBuilder);
        buildEntityTargetMode(modelBuilder);
        buildEntityTimelineData(modelBuilder);
        buildEntityVideo(modelBuilder);
        FlatBufferBuilder bufferBuilder = modelBuilder.a;
        // The name string and the entity list are created before the root object's fields are
        // added. FlatBuffers does not allow creating strings or vectors while an object is being
        // built, so this order must stay.
        int createString = bufferBuilder.e("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        bufferBuilder.l(9);
        bufferBuilder.b(1, createString);
        bufferBuilder.a(0, (int) 2);
        boolean forceDefaults = bufferBuilder.l;
        bufferBuilder.h(8, 0);
        bufferBuilder.a.putLong(bufferBuilder.b -= 8, 1L);
        bufferBuilder.k(2);
        bufferBuilder.b(3, entitiesOffset);
        Integer num = modelBuilder.c;
        // c, e and g were assigned above, so these null checks always pass. All three pairs are
        // written, including the two zero pairs.
        if (num != null) {
            bufferBuilder.d(4, V2_2.a(bufferBuilder, num.intValue(), modelBuilder.d));
        }
        Integer num2 = modelBuilder.e;
        if (num2 != null) {
            bufferBuilder.d(5, V2_2.a(bufferBuilder, num2.intValue(), modelBuilder.f));
        }
        Integer num3 = modelBuilder.g;
        if (num3 != null) {
            bufferBuilder.d(7, V2_2.a(bufferBuilder, num3.intValue(), modelBuilder.h));
        }
        int endObject = bufferBuilder.f();
        bufferBuilder.h(bufferBuilder.c, 4);
        bufferBuilder.h(4, 0);
        bufferBuilder.i((bufferBuilder.g() - endObject) + 4);
        ((Buffer) bufferBuilder.a).position(bufferBuilder.b);
        bufferBuilder.g = true;
        return bufferBuilder.j();
    }
}
