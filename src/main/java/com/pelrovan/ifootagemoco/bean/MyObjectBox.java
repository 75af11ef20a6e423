/*
 * Describes the ObjectBox database schema for four entities, MediaFiles, TargetMode, TimelineData
 * and Video, and hands out a BoxStoreBuilder preloaded with it. getModel creates one ModelBuilder,
 * sets the last entity, index and relation ids, then runs the four buildEntity helpers. Each
 * helper opens an entity, declares its properties with a name, a type code and an (id, uid) pair,
 * and closes it with entityDone. builder serializes that model and registers the matching entity
 * info objects. ObjectBox matches stored entities and properties by these uids, so edits here need
 * the same care as a schema change.
 */
package com.pelrovan.ifootagemoco.bean;

import com.pelrovan.ifootagemoco.bean.entities.MediaFiles_;
import com.pelrovan.ifootagemoco.bean.entities.Video_;
import com.pelrovan.ifootagemoco.bean.mini.TargetMode_;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.ModelBuilder.PropertyBuilder;

public class MyObjectBox {
    /**
     * Builds and serializes the model on every call and returns a new builder, which the caller
     * configures and then builds into a store. The four entity infos registered here correspond
     * one to one with the four entities declared in getModel.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs first, so the serialized schema is fixed before any entity info is
        // registered.
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(getModel());
        boxStoreBuilder.entity(MediaFiles_.__INSTANCE);
        boxStoreBuilder.entity(TargetMode_.__INSTANCE);
        boxStoreBuilder.entity(TimelineData_.__INSTANCE);
        boxStoreBuilder.entity(Video_.__INSTANCE);
        return boxStoreBuilder;
    }

    /**
     * Declares MediaFiles, entity id 5, with 15 properties whose local ids run 1 to 15 in
     * declaration order, so lastPropertyId repeats the pair of encodeStatus, the fifteenth.
     */
    private static void buildEntityMediaFiles(ModelBuilder modelBuilder) {
        // Throws NullPointerException for a null builder before anything is added to the model.
        modelBuilder.getClass();
        // Opens a new entity on the shared builder. The properties declared below belong to it
        // until entityDone, so each helper finishes before the next one starts.
        EntityBuilder entityBuilder = modelBuilder.entity("MediaFiles");
        // Local id 5 and its uid. getModel passes the same pair to lastEntityId, so changing one
        // without the other leaves the two out of step.
        entityBuilder.id(5, 6724744285433857530L);
        entityBuilder.lastPropertyId(15, 8558807087129890193L);
        // The entity flags value 1 is set the same way on all four entities.
        entityBuilder.flags(1);
        // The number after each name is the ObjectBox property type code; in this class 1 is Bool,
        // 5 Int, 6 Long, 7 Float and 9 String. Each entity's key is a Long named "id" with local
        // id 1.
        PropertyBuilder addProperty = entityBuilder.property("id", 6);
        addProperty.id(1, 2000611537056828181L);
        // flags throws "Already finished" once the property is finished. Every entity sets flags 1
        // on its "id" property.
        addProperty.flags(1);
        PropertyBuilder addProperty2 = entityBuilder.property("rootDirPath", 9);
        addProperty2.id(2, 4682444239472804698L);
        PropertyBuilder addProperty3 = entityBuilder.property("videoUri", 9);
        addProperty3.id(3, 7068443462898039458L);
        PropertyBuilder addProperty4 = entityBuilder.property("previewUri", 9);
        addProperty4.id(4, 1997206393851153428L);
        // videoTime, the counts and the video dimensions are Ints; besides id, only createTime is
        // a Long.
        PropertyBuilder addProperty5 = entityBuilder.property("videoTime", 5);
        addProperty5.id(5, 3110954082882028674L);
        PropertyBuilder addProperty6 = entityBuilder.property("photosDir", 9);
        addProperty6.id(6, 5188328718022696754L);
        PropertyBuilder addProperty7 = entityBuilder.property("photosCount", 5);
        addProperty7.id(7, 2117553078763266777L);
        PropertyBuilder addProperty8 = entityBuilder.property("width", 5);
        addProperty8.id(8, 4933731154633837148L);
        PropertyBuilder addProperty9 = entityBuilder.property("height", 5);
        addProperty9.id(9, 729311104837472069L);
        PropertyBuilder addProperty10 = entityBuilder.property("fps", 5);
        addProperty10.id(10, 6068438719911050852L);
        PropertyBuilder addProperty11 = entityBuilder.property("bitrate", 5);
        addProperty11.id(11, 5827511904028076223L);
        PropertyBuilder addProperty12 = entityBuilder.property("createTime", 6);
        addProperty12.id(12, 2403727219364649213L);
        PropertyBuilder addProperty13 = entityBuilder.property("mode", 9);
        addProperty13.id(13, 8412635341573145434L);
        PropertyBuilder addProperty14 = entityBuilder.property("fileType", 9);
        addProperty14.id(14, 9060447589228150698L);
        PropertyBuilder addProperty15 = entityBuilder.property("encodeStatus", 9);
        addProperty15.id(15, 8558807087129890193L);
        // Finishes MediaFiles before getModel calls the next helper.
        entityBuilder.entityDone();
    }

    /**
     * Declares TargetMode, entity id 1, with 12 properties numbered 1 to 12 in order;
     * lastPropertyId repeats the pair of zoom, the twelfth.
     */
    private static void buildEntityTargetMode(ModelBuilder modelBuilder) {
        modelBuilder.getClass();
        EntityBuilder entityBuilder = modelBuilder.entity("TargetMode");
        entityBuilder.id(1, 627053499097270898L);
        entityBuilder.lastPropertyId(12, 8194964162114113900L);
        entityBuilder.flags(1);
        PropertyBuilder addProperty = entityBuilder.property("id", 6);
        addProperty.id(1, 7780117669384019006L);
        addProperty.flags(1);
        PropertyBuilder addProperty2 = entityBuilder.property("userId", 5);
        addProperty2.id(2, 8325218965926084483L);
        // time is a Long, while userId and every slider, pan, tilt, smoothness and zoom value is
        // an Int.
        PropertyBuilder addProperty3 = entityBuilder.property("time", 6);
        addProperty3.id(3, 5939010946178965861L);
        PropertyBuilder addProperty4 = entityBuilder.property("name", 9);
        addProperty4.id(4, 1345112774710341125L);
        PropertyBuilder addProperty5 = entityBuilder.property("sliderA", 5);
        addProperty5.id(5, 7950266625080163490L);
        PropertyBuilder addProperty6 = entityBuilder.property("sliderB", 5);
        addProperty6.id(6, 8081621453917157669L);
        PropertyBuilder addProperty7 = entityBuilder.property("panA", 5);
        addProperty7.id(7, 7910885409485237346L);
        PropertyBuilder addProperty8 = entityBuilder.property("panB", 5);
        addProperty8.id(8, 4696815881629152765L);
        PropertyBuilder addProperty9 = entityBuilder.property("tiltA", 5);
        addProperty9.id(9, 7129589887385714495L);
        PropertyBuilder addProperty10 = entityBuilder.property("tiltB", 5);
        addProperty10.id(10, 2143234202608038286L);
        PropertyBuilder addProperty11 = entityBuilder.property("smoothness", 5);
        addProperty11.id(11, 3848579355956092223L);
        PropertyBuilder addProperty12 = entityBuilder.property("zoom", 5);
        addProperty12.id(12, 8194964162114113900L);
        entityBuilder.entityDone();
    }

    /**
     * Declares TimelineData, entity id 2, the largest entity: 36 properties numbered 1 to 36 in
     * declaration order, so lastPropertyId repeats the pair of the final zoom property.
     */
    private static void buildEntityTimelineData(ModelBuilder modelBuilder) {
        modelBuilder.getClass();
        EntityBuilder entityBuilder = modelBuilder.entity("TimelineData");
        entityBuilder.id(2, 6804110328101782078L);
        entityBuilder.lastPropertyId(36, 5123678572504948237L);
        entityBuilder.flags(1);
        PropertyBuilder addProperty = entityBuilder.property("id", 6);
        addProperty.id(1, 9167257518616293882L);
        addProperty.flags(1);
        PropertyBuilder addProperty2 = entityBuilder.property("userId", 5);
        addProperty2.id(2, 8734107376423456075L);
        PropertyBuilder addProperty3 = entityBuilder.property("time", 6);
        addProperty3.id(3, 2474274345360018393L);
        PropertyBuilder addProperty4 = entityBuilder.property("name", 9);
        addProperty4.id(4, 7286639481849276161L);
        // Here mode is an Int, while MediaFiles stores its own mode as a String; they are separate
        // properties of separate entities.
        PropertyBuilder addProperty5 = entityBuilder.property("mode", 5);
        addProperty5.id(5, 5114348224321002994L);
        // expo is the only Float property (type 7) in the whole model.
        PropertyBuilder addProperty6 = entityBuilder.property("expo", 7);
        addProperty6.id(6, 1509009981397798905L);
        PropertyBuilder addProperty7 = entityBuilder.property("bulb", 5);
        addProperty7.id(7, 5432257376857854229L);
        PropertyBuilder addProperty8 = entityBuilder.property("bulbTime", 5);
        addProperty8.id(8, 555292787480768304L);
        PropertyBuilder addProperty9 = entityBuilder.property("shootingMode", 5);
        addProperty9.id(9, 3040145098760987942L);
        PropertyBuilder addProperty10 = entityBuilder.property("displayUnit", 5);
        addProperty10.id(10, 3639920990007304778L);
        PropertyBuilder addProperty11 = entityBuilder.property("buffer", 5);
        addProperty11.id(11, 8302717251653996452L);
        PropertyBuilder addProperty12 = entityBuilder.property("runTime", 5);
        addProperty12.id(12, 6058322872307850509L);
        PropertyBuilder addProperty13 = entityBuilder.property("runFrame", 5);
        addProperty13.id(13, 4130851054720924108L);
        PropertyBuilder addProperty14 = entityBuilder.property("frame", 5);
        addProperty14.id(14, 1771959324261866528L);
        PropertyBuilder addProperty15 = entityBuilder.property("fps", 5);
        addProperty15.id(15, 3340073362096727262L);
        PropertyBuilder addProperty16 = entityBuilder.property("minSlider", 5);
        addProperty16.id(16, 5283154533843332572L);
        PropertyBuilder addProperty17 = entityBuilder.property("maxSlider", 5);
        addProperty17.id(17, 3022401648225793651L);
        PropertyBuilder addProperty18 = entityBuilder.property("minPan", 5);
        addProperty18.id(18, 7701096316766516078L);
        PropertyBuilder addProperty19 = entityBuilder.property("maxPan", 5);
        addProperty19.id(19, 2488180612996285543L);
        PropertyBuilder addProperty20 = entityBuilder.property("minTilt", 5);
        addProperty20.id(20, 1608266412967030767L);
        PropertyBuilder addProperty21 = entityBuilder.property("maxTilt", 5);
        addProperty21.id(21, 8949042815165761580L);
        PropertyBuilder addProperty22 = entityBuilder.property("minFocus", 5);
        addProperty22.id(22, 4509890976892447374L);
        PropertyBuilder addProperty23 = entityBuilder.property("maxFocus", 5);
        addProperty23.id(23, 8873197488035943686L);
        PropertyBuilder addProperty24 = entityBuilder.property("minZoom", 5);
        addProperty24.id(24, 1123157346765013768L);
        PropertyBuilder addProperty25 = entityBuilder.property("maxZoom", 5);
        addProperty25.id(25, 6537631567865213315L);
        // The five point properties, slider through zoom, are single Strings, so the schema sees
        // only text; any structure inside them is outside the schema's view.
        PropertyBuilder addProperty26 = entityBuilder.property("sliderPoint", 9);
        addProperty26.id(26, 2102192649067628860L);
        PropertyBuilder addProperty27 = entityBuilder.property("panPoint", 9);
        addProperty27.id(27, 6655156615624291000L);
        PropertyBuilder addProperty28 = entityBuilder.property("tiltPoint", 9);
        addProperty28.id(28, 4218427832488711337L);
        PropertyBuilder addProperty29 = entityBuilder.property("focusPoint", 9);
        addProperty29.id(29, 9133816351932229631L);
        PropertyBuilder addProperty30 = entityBuilder.property("zoomPoint", 9);
        addProperty30.id(30, 2728050794540513975L);
        PropertyBuilder addProperty31 = entityBuilder.property("interval", 5);
        addProperty31.id(31, 8028629135405087159L);
        PropertyBuilder addProperty32 = entityBuilder.property("slider", 5);
        addProperty32.id(32, 5875184263180001117L);
        PropertyBuilder addProperty33 = entityBuilder.property("pan", 5);
        addProperty33.id(33, 4320972655022828492L);
        PropertyBuilder addProperty34 = entityBuilder.property("tilt", 5);
        addProperty34.id(34, 1661389919354722367L);
        PropertyBuilder addProperty35 = entityBuilder.property("focus", 5);
        addProperty35.id(35, 2876374838638617713L);
        PropertyBuilder addProperty36 = entityBuilder.property("zoom", 5);
        addProperty36.id(36, 5123678572504948237L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Video, entity id 3, with 23 properties whose ids do not follow declaration order.
     * coverImagePath, originImagesDirPath and errorCount carry 22, 23 and 24, and id 5 is not
     * used.
     */
    private static void buildEntityVideo(ModelBuilder modelBuilder) {
        modelBuilder.getClass();
        EntityBuilder entityBuilder = modelBuilder.entity("Video");
        entityBuilder.id(3, 7027663794520786761L);
        // Names the highest property id, 24, which belongs to errorCount rather than to
        // saveToMedia, the last property declared.
        entityBuilder.lastPropertyId(24, 5277962471925208310L);
        entityBuilder.flags(1);
        PropertyBuilder addProperty = entityBuilder.property("id", 6);
        addProperty.id(1, 210140462443115293L);
        addProperty.flags(1);
        PropertyBuilder addProperty2 = entityBuilder.property("outputVideoPath", 9);
        addProperty2.id(2, 2035353899730789315L);
        PropertyBuilder addProperty3 = entityBuilder.property("tempVideoPath", 9);
        addProperty3.id(3, 2070208474014334307L);
        PropertyBuilder addProperty4 = entityBuilder.property("tempAudioPath", 9);
        addProperty4.id(4, 9173028109897679714L);
        PropertyBuilder addProperty5 = entityBuilder.property("coverImagePath", 9);
        // Each property keeps its id wherever its line sits, so moving lines renumbers nothing;
        // the pair, not the position, identifies it.
        addProperty5.id(22, 8367706456143098289L);
        PropertyBuilder addProperty6 = entityBuilder.property("originImagesDirPath", 9);
        addProperty6.id(23, 2128626597645902219L);
        PropertyBuilder addProperty7 = entityBuilder.property("tempMediaPath", 9);
        addProperty7.id(6, 5859577240638445324L);
        // isDone and saveToMedia are the model's only Bool properties (type 1).
        PropertyBuilder addProperty8 = entityBuilder.property("isDone", 1);
        addProperty8.id(7, 2508199518905567778L);
        PropertyBuilder addProperty9 = entityBuilder.property("errorCount", 5);
        addProperty9.id(24, 5277962471925208310L);
        // MediaItem reads Video's createTimestamp as epoch milliseconds when it builds a date
        // label.
        PropertyBuilder addProperty10 = entityBuilder.property("createTimestamp", 6);
        addProperty10.id(8, 5191235672142939987L);
        PropertyBuilder addProperty11 = entityBuilder.property("type", 9);
        addProperty11.id(9, 5300202255325761567L);
        PropertyBuilder addProperty12 = entityBuilder.property("outputFileName", 9);
        addProperty12.id(10, 5420078032367585930L);
        PropertyBuilder addProperty13 = entityBuilder.property("tempVideoName", 9);
        addProperty13.id(11, 7346937435285037411L);
        PropertyBuilder addProperty14 = entityBuilder.property("tempAudioName", 9);
        addProperty14.id(12, 7077724883976430746L);
        PropertyBuilder addProperty15 = entityBuilder.property("width", 5);
        addProperty15.id(13, 4338426230958010037L);
        PropertyBuilder addProperty16 = entityBuilder.property("height", 5);
        addProperty16.id(14, 3892079228357573650L);
        PropertyBuilder addProperty17 = entityBuilder.property("fps", 5);
        addProperty17.id(15, 7870028639646695815L);
        PropertyBuilder addProperty18 = entityBuilder.property("frameBite", 5);
        addProperty18.id(16, 1695751121180330215L);
        PropertyBuilder addProperty19 = entityBuilder.property("timeLong", 5);
        addProperty19.id(17, 7424505472936020835L);
        PropertyBuilder addProperty20 = entityBuilder.property("scale", 5);
        addProperty20.id(18, 7200210864669875414L);
        PropertyBuilder addProperty21 = entityBuilder.property("resolution", 5);
        addProperty21.id(19, 89305687241090302L);
        PropertyBuilder addProperty22 = entityBuilder.property("deviceType", 5);
        addProperty22.id(20, 6846300319029008714L);
        PropertyBuilder addProperty23 = entityBuilder.property("saveToMedia", 1);
        addProperty23.id(21, 217213680825170841L);
        // Closes Video, the last entity; getModel sets nothing more before build.
        entityBuilder.entityDone();
    }

    // Serializes the entity model into a FlatBuffers byte array.
    private static byte[] getModel() {
        // One ModelBuilder collects all four entities, and each helper appends to it in turn.
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId receives MediaFiles' own pair (5, 6724744285433857530L). Among the entity
        // numbers 1, 2, 3 and 5, that is the highest. The index and relation pairs are zeroed.
        modelBuilder.lastEntityId(5, 6724744285433857530L);
        // No property in any entity is indexed and none is a relation, hence both last ids are 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Entities are written in call order, MediaFiles, TargetMode, TimelineData, Video, which
        // differs from their id order 1, 2, 3, 5 (TargetMode, TimelineData, Video, MediaFiles).
        buildEntityMediaFiles(modelBuilder);
        buildEntityTargetMode(modelBuilder);
        buildEntityTimelineData(modelBuilder);
        buildEntityVideo(modelBuilder);
        // build writes the name "default", model version 2, version 1, the entity list and the
        // three pairs above.
        return modelBuilder.build();
    }
}
